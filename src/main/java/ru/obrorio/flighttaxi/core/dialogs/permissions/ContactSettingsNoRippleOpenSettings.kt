/*
 * Produces a clickable modifier without indication that sends the user to the permission settings
 * and then dismisses the dialog via the controller. A remembered timestamp rejects taps that come
 * less than 300 ms after the previous accepted one, which stops double taps from opening settings
 * twice. Both remembered values persist across recompositions.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController
import ru.obrorio.flighttaxi.core.extensions.openPermissionSettings

class ContactSettingsNoRippleOpenSettings(
  private val context: Context,
  private val controller: IPermissionDialogController,
) : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(base: Modifier): Modifier {
    // Holds the time of the last accepted tap. An initial 0 lets the first tap through; a tap 250
    // ms after an accepted one is rejected.
    var latest by remember { mutableStateOf(0L) }
    val interaction = remember { MutableInteractionSource() }
    return base.clickable(
      interactionSource = interaction,
      indication = null,
      onClick = {
        val now = System.currentTimeMillis()
        if (now - latest >= 300L) {
          context.openPermissionSettings()
          // Ordered after opening settings, so the dialog is hidden only if that call completes
          // without throwing.
          controller.hideDialog()
          latest = now
        }
      },
    )
  }
}
