/*
 * Gives the share callback the same treatment as the send variant: a ripple-free clickable
 * modifier that ignores repeat clicks within 300 ms of the last accepted one. State is kept with
 * remember, so it resets if the call leaves the composition.
 */
package ru.obrorio.flighttaxi.modules.screenshotblocker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

class ShareScreenShotLinkShareNoRipple(
    private val onShare: () -> Unit
) {

    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Stays 0 until the first accepted click, so the first tap always calls onShare.
        var latestClick by remember { mutableStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            val currentTime = System.currentTimeMillis()
            // The check uses the wall clock, and the time is stored only after onShare runs. A tap
            // 299 ms after the last accepted one is dropped, and a tap at 300 ms goes through.
            if (currentTime - latestClick >= ONE_CLICK_CONFIDENCE_INTERVAL_MS) {
                onShare()
                latestClick = currentTime
            }
        }
    }

    private companion object {
        private const val ONE_CLICK_CONFIDENCE_INTERVAL_MS = 300L
    }
}
