/*
 * Finds the first missing input across the legs and reports it through action, or reports search
 * when nothing is missing.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

internal class SearchFlightDelegate : Phalanx(), SearchFlight {

    override fun searchFlight(
        legs: List<SearchLeg>,
        action: (legIndex: Int, searchFlightAction: SearchFlight.SearchFlightAction) -> Unit
    ) {
        // Legs are checked in list order, and each leg's fields in the order departure, arrival,
        // date, time, pax; the first missing one ends the call. For legs [complete, no arrival]
        // the result is (1, toLocationPicker).
        for ((index, leg) in legs.withIndex()) {
            if (!leg.hasDeparture) {
                action(index, SearchFlight.SearchFlightAction.fromLocationPicker)
                return
            }

            if (!leg.hasArrival) {
                action(index, SearchFlight.SearchFlightAction.toLocationPicker)
                return
            }

            if (!leg.hasDepartureDate) {
                action(index, SearchFlight.SearchFlightAction.departureDatePicker)
                return
            }

            if (!leg.hasDepartureTime) {
                action(index, SearchFlight.SearchFlightAction.departureTimePicker)
                return
            }

            if (!leg.hasPax) {
                action(index, SearchFlight.SearchFlightAction.paxPicker)
                return
            }
        }

        // Reached only when every leg is complete or the list is empty; the index is always 0
        // here.
        action(0, SearchFlight.SearchFlightAction.search)
    }
}
