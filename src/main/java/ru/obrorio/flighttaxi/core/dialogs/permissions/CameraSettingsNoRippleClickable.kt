/*
 * Makes a modifier clickable so that taps run the supplied negative action with no ripple or other
 * visual indication. Any tap arriving less than 300 ms after the last accepted one is dropped. The
 * timestamp and interaction source are remembered, so the throttle survives recomposition.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

class CameraSettingsNoRippleClickable(
  private val negativeAction: () -> Unit,
) : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(base: Modifier): Modifier {
    // Starts at 0, so the first tap always passes. For taps at t and t+200 ms, the second is
    // ignored.
    var latest by remember { mutableStateOf(0L) }
    val interaction = remember { MutableInteractionSource() }
    return base.clickable(
      interactionSource = interaction,
      indication = null,
      onClick = {
        val now = System.currentTimeMillis()
        if (now - latest >= 300L) {
          negativeAction()
          // The timestamp is set only after the action returns, so an action that throws leaves
          // the throttle open.
          latest = now
        }
      },
    )
  }
}
