/*
 * Holds a flight direction with optional endpoints, airport names and a departure date range. It
 * derives a validity flag and a display string for the dates.
 */
package ru.obrorio.flighttaxi.modules.profile

import org.joda.time.LocalDate
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

data class DirectionViewModel(
    val departure: LocationSelector? = null,
    val departureAirportName: String? = null,
    val arrival: LocationSelector? = null,
    val arrivalAirportName: String? = null,
    val departureDateFrom: LocalDate? = null,
    val departureDateTo: LocalDate? = null,
) {

    // The year is left out when both dates fall in the same year
    private val dateFormat: String =
        if (departureDateFrom?.year == departureDateTo?.year) "dd MMM" else "dd MMM, YYYY"

    /**
     * Dates or airport names alone never make a direction valid.
     */
    val isValid: Boolean
        get() = departure != null || arrival != null

    /**
     * This must stay below dateFormat, which it reads at construction. With no dates, the empty
     * join becomes null.
     */
    val departureIntervalString: String? =
        listOfNotNull(departureDateFrom, departureDateTo)
            .mapNotNull { it.toString(dateFormat) }
            .joinToString(" - ")
            .takeIf { it.isNotEmpty() }
}
