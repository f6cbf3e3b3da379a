/*
 * Builds the click modifier that closes the delete dialog. An accepted click sets the shared
 * visibility state to false directly, with no coroutine. Clicks too close together are dropped.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier

class DismissDeleteDialogModifier(
    private val deleteDialogVisibility: MutableState<Boolean>,
) : (Modifier, Composer, Int) -> Modifier {
    /**
     * Must be called during composition. The start and end group calls bracket the cached reads,
     * so both must stay paired.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1518597296)
        // Time of the last accepted click; clicks within 300 ms of it are ignored
        var latest = composer.cache(false) { 0L }
        val interactionSource = composer.cache(false) { MutableInteractionSource() }
        val clickableModifier = modifier.clickable(
            indication = null,
            interactionSource = interactionSource
        ) {
            val currentTime = System.currentTimeMillis()
            // If a click is accepted at t, one at t+299 does nothing and one at t+300 closes the
            // dialog again. Closing it again is harmless.
            if (currentTime - latest >= 300L) {
                deleteDialogVisibility.value = false

                // Updated only after an accepted click, so rejected taps never push the window
                // forward.
                latest = currentTime
            }
        }
        composer.endReplaceableGroup()
        return clickableModifier
    }
}
