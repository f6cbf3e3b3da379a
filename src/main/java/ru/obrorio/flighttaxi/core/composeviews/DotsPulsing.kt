/*
 * Draws three white dots in a row that grow and shrink one after another as a loading indicator.
 * One infinite transition drives three float animations that differ only in their start offset.
 * Each value sets the scale of one dot, so the pulse moves from left to right.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Step in milliseconds between the dots' pulses. A full cycle lasts four steps, which is 1200 ms.
 */
const val delayUnit = 300

val dotSize = 8.dp

@Composable
fun DotsPulsing() {
    val transition = rememberInfiniteTransition()
    val firstDotSize by transition.animateScaleWithDelay(0)
    val secondDotSize by transition.animateScaleWithDelay(delayUnit)
    val thirdDotSize by transition.animateScaleWithDelay(delayUnit * 2)
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Dot(firstDotSize)
        Spacer(modifier = Modifier.width(2.dp))
        Dot(secondDotSize)
        Spacer(modifier = Modifier.width(2.dp))
        Dot(thirdDotSize)
    }
}

/**
 * Scale is applied before the background, so the white circle shrinks inside its fixed 8 dp slot
 * and the neighbouring dots do not shift.
 */
@Composable
private fun Dot(scale: Float) = Spacer(
    modifier = Modifier
        .size(dotSize)
        .scale(scale)
        .background(color = Color.White, shape = CircleShape)
)

@Composable
private fun InfiniteTransition.animateScaleWithDelay(delay: Int) = animateFloat(
    initialValue = 0f,
    targetValue = 0f,
    animationSpec = infiniteRepeatable(
        animation = keyframes {
            durationMillis = delayUnit * 4

            // With a delay of 300, the second dot stays at 0 until 300 ms and reaches full size at
            // 600 ms. It is back to 0 at 900 ms and stays hidden until the cycle restarts at 1200
            // ms.
            0f at delay using LinearEasing
            1f at delay + delayUnit using LinearEasing
            0f at delay + delayUnit * 2
        }
    )
)
