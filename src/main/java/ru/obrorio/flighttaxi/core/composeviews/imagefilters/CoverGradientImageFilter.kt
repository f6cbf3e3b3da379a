/*
 * Draws an overlay over the area of the given modifier that fades from transparent to black going
 * down, so the bottom of the cover image is darkened.
 */
package ru.obrorio.flighttaxi.core.composeviews.imagefilters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun CoverGradientImageFilter(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0x00000000),
                        Color(0x4D000000),
                        Color(0x99000000),
                        Color(0xBF000000)
                    )
                )
            )
    )
}
