/*
 * Renders a white rounded card saying that the briefing is not ready yet or that the order was
 * cancelled, and formats the time left until a departure as a count in one unit. The card takes
 * its title and its description from the same flag. The extension reads the current clock each
 * time it composes. It then falls through days, hours and minutes until one of them is positive.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerLight

/**
 * The modifier from the caller is applied first, so any size or padding it sets wraps the
 * background and the inner 14dp padding.
 */
@Composable
fun InactiveBriefingComponent(modifier: Modifier, isOrderCancel: Boolean) {
    // Both resource ids depend on the same flag, so the title and the description always describe
    // the same case.
    val titleId = if (isOrderCancel) {
        R.string.legscr_prepbrief_title_2
    } else R.string.legscr_prepbrief_title_1
    val descrId = if (isOrderCancel) {
        R.string.legscr_cncldordr_descr
    } else R.string.legscr_prepbrief_descr_1
    Column(
        modifier = modifier
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = titleId),
            color = Color.Black,
            style = MiraiTypography.button3
        )
        Spacer(modifier = Modifier.height(14.dp))
        HorizontalDivider(
            color = dividerLight
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_information),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp),
                colorFilter = ColorFilter.tint(color = Color(0xFF989A9F))
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A weight of 1 gives the text the width left over after the 16dp icon and the 8dp
            // spacer, so long descriptions wrap inside the row.
            Text(
                text = stringResource(id = descrId),
                modifier = Modifier.weight(weight = 1.0f, fill = true),
                color = Color(0xFF999A9F),
                style = MiraiTypography.body3
            )
        }
    }
}

// Uses the largest positive unit (days, then hours, then minutes) until departure.
@Composable
fun DateTime.toDepartureInString(): String {
    // The clock is read once here and used for every unit below. Nothing in this function makes it
    // compose again, so the text only changes when the caller recomposes.
    val now = DateTime.now()
    val end = this
    val daysStr = Days.daysBetween(now, end)
        .takeIf { it.days > 0 }
        ?.let { stringResource(R.string.cmn_d_timer) to it.days }
    // The elvis operator works out hours only when the day count is not positive. For example, a
    // departure 90 minutes away gives 0 days, then 1 hour, and minutes are skipped.
    val hoursStr = daysStr ?: Hours.hoursBetween(now, end)
        .takeIf { it.hours > 0 }
        ?.let { stringResource(R.string.cmn_h_timer) to it.hours }
    val minutesStr = hoursStr ?: Minutes.minutesBetween(now, end)
        .takeIf { it.minutes > 0 }
        ?.let { stringResource(R.string.cmn_m_timer) to it.minutes }
    // A departure in the past, or less than a minute away, leaves all three null, so the count is
    // formatted as 0 and no unit suffix is appended.
    return stringResource(R.string.cmn_dptrin_timer, minutesStr?.second ?: 0) + (minutesStr?.first ?: "")
}
