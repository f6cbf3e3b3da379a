/*
 * Holds one leg of a suggested trip and converts it into the search module's SearchLeg.
 */
package ru.obrorio.flighttaxi.core.utils

import com.github.torrerix.kodatimes.toDateTime

import java.util.Date

import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

data class SuggestLeg(
    val departure: SuggestAirport,
    val arrival: SuggestAirport,
    val pax: Int,
    val luggage: Int,
    val date: Date
) {

    /**
     * Computed once at construction: cities A and B with codes AAA and BBB give "A(AAA) - B(BBB)".
     */
    val legDescriptionString = "${departure.cityLocation.name}(${departure.airportCode}) - ${arrival.cityLocation.name}(${arrival.airportCode})"

    fun toSearchLeg(): SearchLeg {
        val departure = this.departure.toSearchLocation()
        val arrival = this.arrival.toSearchLocation()
        // The single Date is split into separate date and time parts, and luggage is not passed to
        // SearchLeg.
        val dateTime = date.toDateTime()

        return SearchLeg(
            departure = departure,
            arrival = arrival,
            departureDate = dateTime.toLocalDate(),
            departureTime = dateTime.toLocalTime(),
            pax = pax
        )
    }
}
