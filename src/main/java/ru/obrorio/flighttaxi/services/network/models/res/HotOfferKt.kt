/*
 * Derives the starting state of the empty-leg flight form from a hot offer's departure window.
 * Where the offer pins the departure, its values are used; otherwise the user's selection fills
 * in. Each value is paired with a flag that says whether the window is open.
 */
@file:JvmName("HotOfferKt")

package ru.obrorio.flighttaxi.services.network.models.res

import com.github.torrerix.kodatimes.toDateTime
import com.github.torrerix.kodatimes.toLocalDate
import com.github.torrerix.kodatimes.toLocalTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.modules.purchase.emptyleg.EmptyLegFlightsState

fun HotOffer.informationState(
    selectedDate: LocalDate,
    selectedTime: LocalTime,
    selectedPax: Int,
): EmptyLegFlightsState {
    // Compares only the calendar days. For example, 10:00 and 14:00 on the same day give false.
    val dateDiffers = departureDateFrom.toLocalDate() != departureDateTo.toLocalDate()
    // Compares the full instants, so any gap makes this true, even within one day. In the 10:00 to
    // 14:00 example the result is true: the date comes from the offer and the time from
    // selectedTime.
    val timeDiffers = departureDateFrom.toDateTime() != departureDateTo.toDateTime()
    // A fixed departure comes from the offer; a range falls back to the user's selection.
    val date = if (!dateDiffers) departureDateFrom.toLocalDate() else selectedDate
    val time = if (!timeDiffers) departureDateFrom.toLocalTime() else selectedTime

    return EmptyLegFlightsState(
        date to dateDiffers,
        time to timeDiffers,
        selectedPax,
    )
}
