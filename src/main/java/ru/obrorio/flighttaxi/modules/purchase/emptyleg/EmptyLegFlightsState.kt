package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * The date, time and pax fields of the empty-leg offer. Each of date and time is paired with
 * whether the user may choose it (the offer's window allows more than one value).
 */
data class EmptyLegFlightsState(
    val departureDate: Pair<LocalDate?, Boolean>,
    val departureTime: Pair<LocalTime?, Boolean>,
    val pax: Int,
) {
    /**
     * The departure instant when both date and time are known, else null.
     */
    val departureDateTime: DateTime?
        get() {
            val date = departureDate.first ?: return null
            val time = departureTime.first ?: return null
            return date.toDateTime(time)
        }
}
