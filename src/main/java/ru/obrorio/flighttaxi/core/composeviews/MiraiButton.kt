/*
 * Draws a full-width, 48 dp tall button with 10 dp rounded corners, filled blue or grey by an
 * enabled flag, and centres the caller's content inside it.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

@Composable
fun MiraiButton(modifier: Modifier,
                isEnabled: Boolean,
                onClick: () -> Unit,
                content: @Composable () -> Unit) {
    // The caller's modifier is applied first, and these size, background and click settings are
    // chained after it. isEnabled only chooses the fill colour, and onClick is attached in both
    // states.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(
            color = if (isEnabled) appBlueColor else Color(0xFFD2D5DB),
            shape = RoundedCornerShape(10.dp)
        )
        .noRippleClickable(onClick)
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // Content is placed with no padding or text style, so the caller sets those.
        content()
    }
}
