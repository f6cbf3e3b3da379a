/*
 * Click modifier with no ripple or other indication that drops taps arriving within 300 ms of the
 * last handled one.
 */
package ru.obrorio.flighttaxi.core.utils.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(onClick: () -> Unit = {}): Modifier = composed {
    var lastTime = remember { 0L }
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, onClick = {
        val now = System.currentTimeMillis()
        val timeSinceLastClick = now - lastTime

        // Ignore clicks that come within 300 ms of the last handled one
        if (timeSinceLastClick >= 300L) {
            onClick()
            // Only handled clicks restart the window, so rejected taps never extend it.
            lastTime = now
        }
    })
}
