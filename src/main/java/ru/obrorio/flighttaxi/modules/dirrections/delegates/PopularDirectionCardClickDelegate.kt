/*
 * A single-method fun interface, so a lambda can handle taps on popular-direction cards.
 */
package ru.obrorio.flighttaxi.modules.dirrections.delegates

import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection

fun interface PopularDirectionCardClickDelegate {
    fun directionCardClick(direction: PopularDirection)
}
