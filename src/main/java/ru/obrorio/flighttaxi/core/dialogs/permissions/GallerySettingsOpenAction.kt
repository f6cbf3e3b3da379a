/*
 * Click handler that calls openPermissionSettings and then hides the dialog through the
 * controller, throttled by a caller-shared timestamp.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import android.content.Context
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController
import ru.obrorio.flighttaxi.core.extensions.openPermissionSettings

class GallerySettingsOpenAction(
    private val latest: Ref.LongRef,
    private val context: Context,
    private val controller: IPermissionDialogController
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the previous one
        if (now - latest.element >= 300L) {
            openPermissionSettings(context)
            controller.hideDialog()
            // Only accepted clicks move the timestamp, so rapid rejected taps never extend the 300
            // ms window.
            latest.element = now
        }
    }

}
