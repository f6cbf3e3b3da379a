/*
 * Draws one month as a rounded card. It shows a header with the month name and year, then a row of
 * weekday labels, then one Week row for each group of dates that share a week-of-weekyear number.
 * The dates default to the first element of generateCalendarData(). The interval,
 * availableInterval and onChoose are not used here and are handed unchanged to every Week.
 */
package ru.obrorio.flighttaxi.modules.search.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp

import org.joda.time.LocalDate

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.dirrections.generateCalendarData
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun CalendarMonth(
    modifier: Modifier,
    dates: List<LocalDate> = generateCalendarData().first(),
    availableInterval: CalendarInterval,
    interval: CalendarInterval? = null, onChoose: (LocalDate) -> Unit,
) {
    // Kotlin's groupBy keeps keys in the order they first appear, so rows follow the order of the
    // dates. Joda weeks run Monday to Sunday, so a month starting on Wednesday has a short first
    // group of Wednesday to Sunday.
    val weeks = dates.groupBy {
        it.weekOfWeekyear()
    }.values.toList()
    Column(
        modifier = modifier
            .background(
                color = backgroundCard,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // monthOfYear runs from 1 to 12, so March (3) reads index 2 of the months array. The dates
        // list must not be empty, or first() throws.
        val month = stringArrayResource(id = R.array.months)[dates.first().monthOfYear - 1]
        val year = dates.first().year
        Text(
            text = "$month $year",
            modifier = Modifier
                .padding(vertical = 4.dp),
            color = textPrimary,
            style = MiraiTypography.header5
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val days = stringArrayResource(id = R.array.days)
            for (day in days) {
                // Equal weights split the row evenly, so seven labels each take one seventh of the
                // width.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(
                        day,
                        style = MiraiTypography.small,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        for (week in weeks) {
            // The last two arguments are positional and fill Week's availableInterval and onChoose
            // parameters.
            Week(days = week, interval = interval, availableInterval, onChoose)
        }
    }
}
