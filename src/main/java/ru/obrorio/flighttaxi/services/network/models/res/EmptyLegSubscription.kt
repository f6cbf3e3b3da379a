/*
 * Holds one empty-leg subscription's route and date filters. At construction it derives a display
 * string for its date range and a flag for having no filter.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import com.github.torrerix.kodatimes.KodaTimex
import java.util.Date

class EmptyLegSubscription(
    /** ID */
    val id: String,
    /** Departure City to be subscribed */
    val departureCity: City?,
    /** Departure Airport to be subscribed */
    val departureAirport: Airport?,
    /** Arrival City to be subscribed */
    val arrivalCity: City?,
    /** Arrival Airport to be subscribed */
    val arrivalAirport: Airport?,
    /** Departure range start */
    val departureDateFrom: Date?,
    /** Departure range end */
    val departureDateTo: Date?
) {

    val dateString: String

    init {
        // Keeps the non-null bounds in order and drops the end date when it falls on the same
        // local day as the start, so at most two dates remain.
        val dates =
            listOfNotNull(departureDateFrom, departureDateTo).fold(arrayListOf<Date>()) { acc, date ->
                val isSameDate =
                    acc.find { KodaTimex.toLocalDate(it) == KodaTimex.toLocalDate(date) } != null
                if (isSameDate) acc
                else {
                    acc.add(date)
                    acc
                }
            }
        dateString = dates.joinToString(" - ") {
            // A non-null bound compared with a null one is unequal, so a bound given alone gets
            // the pattern with the year. Two bounds in the same year print only day and month,
            // joined by " - ".
            val hasTheSameYear =
                departureDateFrom?.let { departureDateFrom -> KodaTimex.toDateTime(departureDateFrom).year } ==
                        departureDateTo?.let { departureDateTo -> KodaTimex.toDateTime(departureDateTo).year }

            KodaTimex.toDateTime(it).toString(if (hasTheSameYear) "dd MMM" else "dd MMM, YYYY")

        }
    }

    /**
     * True only when every route and date filter is null.
     */
    val subscriptionOnAllDirections =
        departureCity == null
                && departureAirport == null
                && arrivalCity == null
                && arrivalAirport == null
                && departureDateFrom == null
                && departureDateTo == null
}
