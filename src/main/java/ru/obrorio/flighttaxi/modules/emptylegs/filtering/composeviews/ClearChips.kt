/*
 * Draws a round clear button with a close icon centred on a tertiary-coloured background, and
 * passes clicks to the caller without a ripple effect.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.backgroundTertiary

/**
 * The corner radius of 16 dp is half of the 32 dp size, so the shape is a circle. The caller's
 * modifier comes first, so any padding it adds lies outside the circle.
 */
@Composable
fun ClearChips(
    modifier: Modifier,
    onClick: () -> Unit
) = Box(
    modifier = modifier
        .size(32.dp)
        .background(backgroundTertiary, RoundedCornerShape(16.dp))
        .noRippleClickable(onClick),
    contentAlignment = Alignment.Center
) {
    // With a null description, accessibility services get no label for this icon.
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null
    )
}
