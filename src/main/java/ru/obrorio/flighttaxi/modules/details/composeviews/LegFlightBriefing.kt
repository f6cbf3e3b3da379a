/*
 * Renders a leg's flight briefing section: a grey uppercase title, a 16 dp gap, then either a
 * tappable white row when a briefing URL is present or the inactive component when it is null.
 * Tapping the active row first sends the FBO click analytics event, then opens the URL through the
 * composition's context. The cancel flag is passed only to the inactive branch.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.order.OrderLegFboClickEvent
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

// Flight briefing section: shows the active briefing button when a URL is present,
// otherwise the inactive briefing component.
@Composable
fun LegFlightBriefing(
    modifier: Modifier,
    briefUrl: String? = null,
    analyticsService: AnalyticsService,
    isOrderCancel: Boolean = false
) {
    val context: Context = LocalContext.current

    // Wraps the raw string in a view intent with no options bundle, so the system picks whichever
    // app handles that URI.
    fun openUrl(url: String) {
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.legscr_flightbrief_sectiontitle).uppercase(),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )
        Spacer(Modifier.height(16.dp))
        // The let result is the Unit returned by ActiveBriefingComponent, never null, so the elvis
        // branch runs only when briefUrl itself is null.
        briefUrl?.let {
            ActiveBriefingComponent(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    analyticsService.sendEvent(OrderLegFboClickEvent)
                    openUrl(it)
                }
            )
        } ?: InactiveBriefingComponent(
            modifier = Modifier.fillMaxWidth(),
            isOrderCancel
        )
    }
}

/**
 * The row's modifier order matters: clickable comes after the 14 dp padding, so the padded border
 * around the content does not respond to taps.
 */
@Composable
fun ActiveBriefingComponent(
    modifier: Modifier,
    onClick: () -> Unit
) = Row(
    modifier = modifier
        .background(Color.White, RoundedCornerShape(12.dp))
        .padding(14.dp)
        .noRippleClickable(onClick = onClick),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1 gives the label all the width the icon leaves, pushing the arrow to the end.
    Text(
        text = stringResource(id = R.string.legscr_flightbrief_btn),
        color = Color.Black,
        style = MiraiTypography.button3,
        modifier = Modifier.weight(1f)
    )
    // The back icon is rotated 180 degrees so it points forward.
    Image(
        painter = painterResource(id = R.drawable.ic_toolbar_back),
        contentDescription = "",
        modifier = Modifier
            .rotate(180f)
    )
}
