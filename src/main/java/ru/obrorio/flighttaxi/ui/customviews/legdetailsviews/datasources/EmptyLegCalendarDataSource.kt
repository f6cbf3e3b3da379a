/*
 * Offers calendar choices limited to a given interval: every day and quarter-hour slot is listed,
 * but only those inside realInterval are flagged true. daysData flags days from realInterval on
 * each call, and dateWasChosen recomputes the time flags for one day and pushes them through the
 * times flow. realInterval reads the clock on each access, so results shift as time passes.
 */
package ru.obrorio.flighttaxi.ui.customviews.legdetailsviews.datasources

import com.github.torrerix.kodatimes.days
import com.github.torrerix.kodatimes.minutes
import com.github.torrerix.kodatimes.months
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class EmptyLegCalendarDataSource(
    private val possibleInterval: Interval,
) : ICalendarDataSource {

    /**
     * Slots are dated to the day of construction; only their time of day is compared later.
     */
    private val _times = MutableStateFlow(
        generateTimes()
            .map { it.toDateTimeToday() }
            .map { time -> Pair(time, false) }
    )
    override val times: StateFlow<List<Pair<DateTime, Boolean>>> = _times

    // Starts no earlier than now, with the minutes snapped to the next quarter-hour mark
    // (the top of the next hour if none is left), and no later than the end.
    val realInterval: Interval get() {
        var start = possibleInterval.start

        if (start.isBefore(DateTime.now())) start = DateTime.now()

        // Next quarter-hour mark at or after the current minute; 47 gives null because only 47..59 is
        // searched and none is a multiple of 15.
        val firstMinutesInTheEndOfMinute = (start.minuteOfHour..59)
            .filter { it % 15 == 0 }
            .firstOrNull { true }

        // For example, 10:07 snaps to 10:15 and 10:45 stays 10:45.
        val snappedStart = (if (firstMinutesInTheEndOfMinute != null) {
            start.withMinuteOfHour(firstMinutesInTheEndOfMinute)
        } else {
            start.withMinuteOfHour(0).plusHours(1)
        })
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)

        // Clamping to the end keeps the start no later than the end, which Joda's Interval
        // requires.
        return Interval(
            if (snappedStart.isAfter(possibleInterval.end)) possibleInterval.end else snappedStart,
            possibleInterval.end
        )
    }

    override fun daysData(): List<Pair<DateTime, Boolean>> {
        val chosenDates = realInterval.days()
            .map { it.toLocalDate() }
            .toList()

        return generateDates()
            .map {
                    // A day is flagged when it is among the LocalDates that realInterval.days()
                    // yields.
                    dateTime -> Pair(dateTime.toDateTime(LocalTime.MIDNIGHT), chosenDates.contains(dateTime))
            }
    }

    override fun timeData(): List<Pair<DateTime, Boolean>> {
        return times.value
    }

    override fun dateWasChosen(chosenDate: Pair<DateTime, Boolean>) {
        val chosenTimes = realInterval.minutes(15)
            .toList()
            .filter { it.toLocalDate() == chosenDate.first.toLocalDate() }

        // Matching is by exact time of day, so a slot is flagged only when a step of realInterval
        // on the chosen date falls on that quarter-hour; all other slots reset to false.
        _times.value = times.value.map { date ->
            Pair(
                date.first,
                chosenTimes
                    .map { it.toLocalTime() }
                    .contains(date.first.toLocalTime()),
            )
        }
    }

    private fun generateDates(): List<LocalDate> {
        return Interval(
            DateTime.now(),
            DateTime.now().plus(DATE_MONTH_INTERVAL.months())
        ).days()
            .map { it.toLocalDate() }
            .toList()
    }

    private fun generateTimes(): List<LocalTime> {
        return Interval(
            DateTime.now().withTime(LocalTime(0, 0, 0, 0)),
            DateTime.now().withTime(LocalTime(23, 59, 59, 0))
        ).minutes(15)
            .map { it.toLocalTime() }
            .toList()
    }
}
