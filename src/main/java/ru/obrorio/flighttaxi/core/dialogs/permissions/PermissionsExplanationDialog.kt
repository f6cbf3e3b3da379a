/*
 * Shows one permission-explanation dialog chosen from the controller's current dialogState, and
 * shows nothing when that state is None. Each way of closing a dialog goes through
 * controller.hideDialog, and the notification variants also take their positive action from the
 * state itself.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController

@Composable
fun PermissionsExplanationDialog(
    modifier: Modifier,
    controller: IPermissionDialogController
) {
    // Returning before Dialog means no window is created at all for None.
    if (controller.dialogState is IPermissionDialogController.PermissionDialogType.None) return
    Dialog(onDismissRequest = { controller.hideDialog() }) {
        // Binding the state to a local val lets Kotlin smart-cast it, so positiveAction can be
        // read from the matched type.
        when (val dialogState = controller.dialogState) {
            is IPermissionDialogController.PermissionDialogType.Notification -> {
                // The positive callback is remembered per dialogState instance, so it is rebuilt
                // only when the state changes.
                NotificationPermissionDialog(
                    modifier,
                    { controller.hideDialog() },
                    remember(dialogState) { { dialogState.positiveAction() } }
                )
            }
            is IPermissionDialogController.PermissionDialogType.NotificationSettings -> {
                NotificationSettingsDialog(
                    modifier,
                    { controller.hideDialog() },
                    remember(dialogState) { { dialogState.positiveAction() } }
                )
            }
            is IPermissionDialogController.PermissionDialogType.Camera -> CameraSettingsDialog(
                modifier,
                controller
            ) {
                // For these variants, the trailing lambda is the close callback, and they receive
                // the whole controller rather than a single action.
                controller.hideDialog()
            }
            is IPermissionDialogController.PermissionDialogType.Gallery -> GallerySettingsDialog(
                modifier,
                controller
            ) {
                controller.hideDialog()
            }
            is IPermissionDialogController.PermissionDialogType.Contacts -> ContactSettingsDialog(
                modifier,
                controller
            ) {
                controller.hideDialog()
            }
            else -> {  }
        }
    }
}
