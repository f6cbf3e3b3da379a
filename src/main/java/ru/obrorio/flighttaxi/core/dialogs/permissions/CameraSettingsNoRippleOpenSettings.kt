/*
 * Makes a modifier clickable with no visual indication. On a tap it opens the permission settings
 * through the context and then hides the dialog through the controller. Taps within 300 ms of the
 * last accepted one are ignored. State is kept with remember, so it persists across recompositions
 * of the same call site.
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

class CameraSettingsNoRippleOpenSettings(
  private val context: Context,
  private val controller: IPermissionDialogController,
) : @Composable (Modifier) -> Modifier {
  @Composable
  override fun invoke(base: Modifier): Modifier {
    // Last accepted tap time in epoch milliseconds. From 0, the first tap passes; with taps at
    // 5000 and 5299 ms, the second is dropped, and a tap at 5300 ms passes.
    var latest by remember { mutableStateOf(0L) }
    val interaction = remember { MutableInteractionSource() }
    return base.clickable(
      interactionSource = interaction,
      indication = null,
      onClick = {
        val now = System.currentTimeMillis()
        if (now - latest >= 300L) {
          context.openPermissionSettings()
          // Runs only after the settings call returns normally, so the dialog stays visible if
          // opening settings throws.
          controller.hideDialog()
          latest = now
        }
      }
    )
  }
}
