package ru.obrorio.flighttaxi.modules.search.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.github.torrerix.kodatimes.KodaTimex

import org.joda.time.LocalDate

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.dirrections.generateCalendarData
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * Shows a calendar list of months under a titled header and forwards each picked date to onChoose;
 * a null choosedInterval means nothing is selected yet, and a null onBack hides the back icon.
 */
@Composable
fun SearchCalendar(
    modifier: Modifier,
    title: String,
    choosedInterval: CalendarInterval?,
    availableInterval: CalendarInterval,
    onBack: (() -> Unit)? = null,
    onChoose: (LocalDate) -> Unit
) {
    // remember has no keys, so the month data is built once for a period of KodaTimex.months(3)
    // and is not rebuilt when any parameter changes.
    val dates = remember {
        generateCalendarData(calendarPeriod = KodaTimex.months(3))
    }
    // The list opens at the first month containing the chosen start; when choosedInterval is null
    // or no month matches, indexOfFirst returns -1, which coerceAtLeast(0) turns into 0, the top.
    // This index applies only when the state is first created, so a later selection does not
    // scroll the list.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = dates.indexOfFirst { month ->
            month.contains(choosedInterval?.start)
        }.coerceAtLeast(0)
    )
    // The LazyColumn below takes weight(1f) of the space left in this Column, so the caller's
    // modifier must give the Column a bounded height.
    Column(
        modifier = modifier.background(
            color = backgroundPrimary,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        )
    ) {
        // header
        Spacer(Modifier.height(29.dp))
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The back icon is drawn and clickable only when onBack is supplied, aligned to the
            // start edge.
            if (onBack != null) Image(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).noRippleClickable { onBack() }
            )
            // The title is centered in the full-width Box independently of the icon, so it stays
            // centered whether or not the icon is shown.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                style = MiraiTypography.header5,
                color = textPrimary
            )
        }
        Spacer(Modifier.height(12.dp))
        // divider
        HorizontalDivider(
            color = dividerDark
        )
        // calendar
        LazyColumn(
            Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each month gets its own CalendarMonth with the same selected and available intervals
            // and the same onChoose, so all selection logic lives in CalendarMonth.
            items(items = dates) { month ->
                CalendarMonth(
                    modifier = Modifier.fillMaxWidth(),
                    dates = month,
                    availableInterval = availableInterval,
                    interval = choosedInterval,
                    onChoose = onChoose
                )
            }
        }
    }
}
