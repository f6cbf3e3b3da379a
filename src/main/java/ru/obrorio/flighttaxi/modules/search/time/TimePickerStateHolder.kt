/*
 * Holds the scroll state of an hour wheel (0 to 23) and a quarter-hour minute wheel (0, 15, 30,
 * 45). Each wheel starts on the given time, or else on the earliest slot twelve hours from
 * creation. The chosen values are read back from each list's first visible item.
 */
package ru.obrorio.flighttaxi.modules.search.time

import androidx.compose.foundation.lazy.LazyListState
import com.github.torrerix.kodatimes.hours
import org.joda.time.DateTime
import org.joda.time.LocalTime

class TimePickerStateHolder(
    initialTime: LocalTime? = null
) {
    val hours = (0..23).toList()
    val minutes = (0..45 step 15).toList()

    // Earliest selectable moment is 12 hours ahead of the current time
    private val now = DateTime.now().plus(12.hours())

    /**
     * Rounds up to the next whole hour when the minute is 45 or later. For example, 14:50 becomes
     * 15:00 with its seconds kept, while 14:20 stays as it is and the minute wheel later lands on
     * 30.
     */
    val firsAvailableTime =
        when {
            now.minuteOfHour < 45 -> {
                now
            }

            else -> {
                now.plusHours(1).withMinuteOfHour(0)
            }
        }

    private val indexOfFirstVisibleHour =
        if (initialTime == null)
            hours.indexOfFirst { it >= firsAvailableTime.hourOfDay }
        else
            hours.indexOf(initialTime.hourOfDay)

    private val indexOfFirstVisibleMinute =
        if (initialTime == null)
            /**
             * This always finds a match, because the rounding above leaves the minute below 45 or
             * at 0.
             */
            minutes.indexOfFirst { it >= firsAvailableTime.minuteOfHour }
        else
            minutes.indexOf(initialTime.minuteOfHour)

    val hoursListState = LazyListState(firstVisibleItemIndex = indexOfFirstVisibleHour)

    val minutesListState = LazyListState(firstVisibleItemIndex = indexOfFirstVisibleMinute)

    val choosedHours get() = hours.indexOf(hoursListState.firstVisibleItemIndex)
    val choosedMinutes get() = minutes[minutesListState.firstVisibleItemIndex]
}
