/*
 * Draws an endlessly spinning arc as an indeterminate progress indicator. An infinite transition
 * moves an angle from 0 to 360 degrees every 1500 ms with linear easing, then restarts. The Canvas
 * is rotated by that angle, so the arc keeps its shape while the whole drawing turns.
 */
package ru.obrorio.flighttaxi.core.loader.composecomponents

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun MiraiCircleProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 70.dp,
    strokeWidth: Dp = 5.dp
) {

    val infiniteTransition = rememberInfiniteTransition(label = "transition")
    val duration = remember { 1500 }
    val rotateAnimation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = duration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = "transition"
    )

    // Canvas draws in pixels, so the Dp stroke width is converted using the current density.
    val density = LocalDensity.current
    val stroke = Stroke(width = with(density) { strokeWidth.toPx() }, cap = StrokeCap.Round)

    // The stroke is centered on the arc's edge, so padding by half its width keeps the round caps
    // inside the size bounds. Rotate comes after padding, so the drawing turns about the center of
    // the padded area.
    Canvas(
        modifier
            .size(size)
            .progressSemantics()
            .padding(strokeWidth / 2)
            .rotate(rotateAnimation.value)
    ) {
        // Colors written with six hex digits have a zero alpha byte, so they are transparent. The
        // sweep gradient and the arc both start at 3 o'clock, and a 250-degree arc covers gradient
        // fractions 0 to about 0.69, so it fades in from transparent toward its end.
        drawArc(
            brush = Brush.sweepGradient(
                0f to Color(0x6678F7),
                0.9f to Color(0xFF6678F7),
                0.91f to Color(0x6678F7),
                1f to Color(0x6678F7),
            ),
            startAngle = 0f,
            sweepAngle = 250f,
            useCenter = false,
            style = stroke,
        )
    }
}
