package ru.obrorio.flighttaxi.modules.search.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.joda.time.LocalDate
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.buttonActive
import ru.obrorio.flighttaxi.ui.theme.filterBlue
import ru.obrorio.flighttaxi.ui.theme.textDimLight
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * One row of a month, Monday first: each day sits in its weekday's cell. Days outside
 * availableInterval (a null end is open) can't be chosen; the days of interval are marked.
 */
@Composable
fun Week(
    days: List<LocalDate>,
    interval: CalendarInterval?,
    availableInterval: CalendarInterval,
    onChoose: (LocalDate) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        for (weekDay in 1..7) {
            val day = days.firstOrNull { it.dayOfWeek == weekDay }
            Box(modifier = Modifier.weight(1f).aspectRatio(1f), contentAlignment = Alignment.Center) {
                if (day != null) {
                    val available = (availableInterval.start == null || !day.isBefore(availableInterval.start)) &&
                            (availableInterval.end == null || !day.isAfter(availableInterval.end))
                    val edge = day == interval?.start || day == interval?.end
                    val inside = interval?.start != null && interval.end != null &&
                            day.isAfter(interval.start) && day.isBefore(interval.end)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .background(
                                color = when {
                                    edge -> buttonActive
                                    inside -> filterBlue
                                    else -> Color.Transparent
                                },
                                shape = RoundedCornerShape(8.dp)
                            )
                            .then(if (available) Modifier.noRippleClickable { onChoose(day) } else Modifier),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = day.dayOfMonth.toString(),
                            style = MiraiTypography.body3,
                            color = when {
                                edge -> Color.White
                                available -> textPrimary
                                else -> textDimLight
                            }
                        )
                    }
                }
            }
        }
    }
}
