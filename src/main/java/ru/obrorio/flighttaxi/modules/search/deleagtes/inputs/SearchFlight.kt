/*
 * Contract for deciding the next search step from the legs, reporting a leg index and which picker
 * to open, or search.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

interface SearchFlight {

    enum class SearchFlightAction {

        fromLocationPicker, toLocationPicker, departureDatePicker, departureTimePicker,
        paxPicker, search

    }

    fun searchFlight(
        legs: List<SearchLeg>,
        action: (legIndex: Int, searchFlightAction: SearchFlightAction) -> Unit
    )

}
