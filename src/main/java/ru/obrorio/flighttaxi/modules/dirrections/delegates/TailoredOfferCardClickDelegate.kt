/*
 * A lambda-friendly handler for a tap on a tailored-offer card, which receives the deal id.
 */
package ru.obrorio.flighttaxi.modules.dirrections.delegates

fun interface TailoredOfferCardClickDelegate {
    fun tailoredOfferCardClick(dealId: String)
}
