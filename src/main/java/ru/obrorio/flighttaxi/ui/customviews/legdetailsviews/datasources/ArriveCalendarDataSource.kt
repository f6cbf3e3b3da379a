/*
 * Supplies fixed calendar choices: days from now across DATE_MONTH_INTERVAL months and
 * quarter-hour times of today, built once in init. Every flag is false, and choosing a date
 * changes nothing, so times never emits a new list.
 */
package ru.obrorio.flighttaxi.ui.customviews.legdetailsviews.datasources

import com.github.torrerix.kodatimes.days
import com.github.torrerix.kodatimes.minutes
import com.github.torrerix.kodatimes.months
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.ui.customviews.legdetailsviews.AirportsLocationHolder

class ArriveCalendarDataSource(val locationHolder: AirportsLocationHolder? = null) :
    ICalendarDataSource {

    override val times: StateFlow<List<Pair<DateTime, Boolean>>>
    private var days: List<DateTime>

    init {
        generateDates()
        generatesTimes()
        days = generateDates()
        // times wraps a MutableStateFlow but is exposed only as StateFlow, so nothing here can
        // replace its value.
        times = MutableStateFlow(generatesTimes().map { Pair(it, false) })
    }

    override fun daysData(): List<Pair<DateTime, Boolean>> {
        return days.map { Pair(it, false) }
    }

    override fun timeData(): List<Pair<DateTime, Boolean>> {
        return times.value
    }

    private fun generateDates(): List<DateTime> {
        return Interval(
            DateTime.now(),
            DateTime.now().plus(DATE_MONTH_INTERVAL.months())
        ).days().toList()
    }

    private fun generatesTimes(): List<DateTime> {
        // Spans today's midnight to 23:59:59, so the quarter-hour steps run from 00:00 up to
        // 23:45.
        return Interval(
            DateTime.now().withTime(LocalTime(0, 0, 0, 0)),
            DateTime.now().withTime(LocalTime(23, 59, 59, 0))
        ).minutes(15).toList()
    }

    override fun dateWasChosen(chosenDate: Pair<DateTime, Boolean>) {
        return
    }
}
