/*
 * Function value that starts a flight search on the given object, which must implement
 * SearchFormDelegate.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.modules.dirrections.delegates.SearchFormDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class SearchFlightAction(private val bone: AnalyticsPhalanx) : () -> Unit {
    override fun invoke() {
        (bone as SearchFormDelegate).searchFlight()
    }
}
