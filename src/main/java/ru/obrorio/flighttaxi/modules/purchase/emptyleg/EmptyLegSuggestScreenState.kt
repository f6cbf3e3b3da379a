package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * The user's choice on the empty-leg offer. departureDateTime stays null until a departure is
 * chosen (or the offer leaves no choice); date and time hold the values shown meanwhile.
 */
data class EmptyLegSuggestScreenState(
    val departureDate: LocalDate,
    val departureTime: LocalTime,
    val pax: Int,
    val departureDateTime: DateTime? = null,
)
