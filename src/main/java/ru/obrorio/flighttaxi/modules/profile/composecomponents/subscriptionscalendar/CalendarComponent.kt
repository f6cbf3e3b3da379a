/*
 * Builds a scrollable calendar of the coming year and lets the user pick a date range. One
 * CalendarMonth is shown per month list, and each tap's result from setDateToInterval replaces the
 * remembered selection, so the list recomposes with it.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.github.torrerix.kodatimes.days
import com.github.torrerix.kodatimes.years
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import ru.obrorio.flighttaxi.modules.search.calendar.CalendarMonth

@Composable
fun Calendar() {
  // Kept across recompositions; null means nothing is picked yet.
  var selectedInterval by remember { mutableStateOf<CalendarInterval?>(null) }
  val calendarData = generateCalendarData()
  LazyColumn(Modifier.fillMaxWidth())
  {
    items(calendarData) { monthDays ->
      CalendarMonth(
        modifier = Modifier,
        dates = monthDays,
        availableInterval = CalendarInterval(null, null),
        interval = selectedInterval,
        onChoose = {
          selectedInterval = setDateToInterval(selectedInterval, it)
        }
      )
    }
  }
}

/**
 * A first tap opens an interval and a tap on another day closes it with the earlier date as start;
 * any other tap starts over. E.g. open at 5 Mar: tapping 2 Mar gives 2 Mar–5 Mar, tapping 9 Mar
 * gives 5 Mar–9 Mar, tapping 5 Mar again reopens at 5 Mar.
 */
private fun setDateToInterval(interval: CalendarInterval?, date: LocalDate): CalendarInterval {
  return if (interval == null) {
    CalendarInterval(date, null)
  } else {
    with(interval) {
      when {
        end == null && start?.isAfter(date) == true -> CalendarInterval(date, interval.start)
        end == null && start?.isBefore(date) == true -> CalendarInterval(interval.start, date)
        else -> CalendarInterval(date, null)
      }
    }
  }
}

private fun generateCalendarData(): List<List<LocalDate>> {
  val startMonth = DateTime.now().withDayOfMonth(1)
  val endMonth = startMonth.plus(1.years())

  val days = Interval(startMonth, endMonth).days()
    .map { it.toLocalDate() }
    .toList()
    .groupBy { it.year }
    .map { year ->
      year.value
    }
    .flatMap {
      // groupBy keeps first-seen order, so months come out in calendar order. Grouping by year
      // first keeps the same month number in two years apart.
      it.groupBy { date -> date.monthOfYear }.values
    }

  return days
}
