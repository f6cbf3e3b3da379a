/*
 * Forwards a tailored offer card tap, with its string argument unchanged, to the object cast to
 * TailoredOfferCardClickDelegate.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.modules.dirrections.delegates.TailoredOfferCardClickDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class TailoredOfferClickAction(private val bone: AnalyticsPhalanx) : (String) -> Unit {
    override fun invoke(from: String) {
        (bone as TailoredOfferCardClickDelegate).tailoredOfferCardClick(from)
    }
}
