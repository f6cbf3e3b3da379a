/*
 * Draws grey dashed lines on a Canvas. One is horizontal, near the bottom of a 3 dp strip. The
 * other is vertical, through the middle of whatever area the caller's modifier gives.
 */
package ru.obrorio.flighttaxi.core.composeviews

import android.graphics.DashPathEffect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DottedLine(modifier: Modifier = Modifier, dotWidth: Dp = 4.dp) =
    Canvas(modifier = modifier.height(3.dp)) {
        drawLine(
            color = Color(0xFFB8B8B8),
            start = Offset(0f, size.height - 1),
            end = Offset(size.width, size.height - 1),
            pathEffect = DashPathEffect(floatArrayOf(dotWidth.value, dotWidth.value, dotWidth.value), 0f)
                .toComposePathEffect()
        )
    }

@Composable
fun VerticalDottedLine(modifier: Modifier = Modifier, dotWidth: Dp = 4.dp) =
    Canvas(modifier = modifier) {
        drawLine(
            color = Color(0xFFB8B8B8),
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            pathEffect = DashPathEffect(floatArrayOf(dotWidth.value, dotWidth.value), 0f)
                .toComposePathEffect()
        )
    }
