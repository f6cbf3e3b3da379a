/*
 * Provides two overlays that fade from transparent to black going down. Each fills the area of the
 * caller's modifier and is used to darken the lower part of an image.
 */
package ru.obrorio.flighttaxi.core.composeviews.imagefilters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun CardGradientImageFilter(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0x00000000),
                        Color(0x1A000000),
                        Color(0x73000000),
                        Color(0xCC000000)
                    )
                )
            )
    )
}

@Composable
fun TailoredOfferGradientImageFilter(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    0.5f to Color(0x00000000),
                    0.75f to Color(0x73000000),
                    1f to Color(0xCC000000)
                )
            )
    )
}
