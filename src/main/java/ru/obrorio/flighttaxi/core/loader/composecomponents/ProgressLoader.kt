/*
 * Shows a circular loading indicator on a white circle, optionally with a centred count of seconds
 * since the loader entered composition; withTimer selects the larger sizing and whether the count
 * is drawn.
 */
package ru.obrorio.flighttaxi.core.loader.composecomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.to
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun ProgressLoader(
    modifier: Modifier = Modifier,
    withTimer: Boolean = false,
) {
    // Indicator size, stroke width and inner padding
    val (size, strokeWidth, padding) = if (withTimer) {
        // The chained values destructure in order into size, strokeWidth and padding.
        70.dp to 5.dp to 8.dp
    } else {
        44.dp to 3.dp to 4.dp
    }

    // Counts elapsed seconds while the loader is shown
    var timerValue by remember { mutableIntStateOf(0) }
    // The constant key starts this loop once per entry into composition and cancels it on exit, so
    // re-entering restarts the count from zero.
    LaunchedEffect("timerTick") {
        while (true) {
            // Incrementing before the first delay makes the first shown value 1, not 0.
            timerValue += 1
            delay(1000)
        }
    }

    // Clipping before background keeps the white fill circular, and padding afterwards insets the
    // indicator within that circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(Color.White)
            .padding(padding),
        contentAlignment = Alignment.TopStart,
    ) {
        MiraiCircleProgressIndicator(modifier = Modifier, size = size, strokeWidth = strokeWidth)
        if (withTimer) {
            // The string resource formats timerValue, so each tick recomposes this text.
            Text(
                text = stringResource(R.string.loader_sec_timer, timerValue),
                modifier = Modifier.align(Alignment.Center),
                style = MiraiTypography.body2,
            )
        }
    }
}
