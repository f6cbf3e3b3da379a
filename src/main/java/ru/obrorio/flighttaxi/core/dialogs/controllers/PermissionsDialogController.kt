/*
 * Keeps the current permission dialog in Compose state, so composables that read dialogState
 * recompose whenever a show or hide method replaces it. Each call overwrites the previous value,
 * so a new show call replaces an open dialog without hiding it first.
 */
package ru.obrorio.flighttaxi.core.dialogs.controllers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PermissionsDialogController : IPermissionDialogController {

    /**
     * Starts as None, so no dialog shows until a show method runs. The private setter means only
     * these methods can change it.
     */
    override var dialogState: IPermissionDialogController.PermissionDialogType by
        mutableStateOf(IPermissionDialogController.PermissionDialogType.None)
        private set

    override fun showNotificationDialog(confirmAction: () -> Unit) {
        dialogState = IPermissionDialogController.PermissionDialogType.Notification(confirmAction)
    }

    override fun showNotificationSettingsDialog(confirmAction: () -> Unit) {
        dialogState = IPermissionDialogController.PermissionDialogType.NotificationSettings(confirmAction)
    }

    override fun showGalleryDialog() {
        dialogState = IPermissionDialogController.PermissionDialogType.Gallery
    }

    override fun showCameraDialog() {
        dialogState = IPermissionDialogController.PermissionDialogType.Camera
    }

    override fun hideDialog() {
        dialogState = IPermissionDialogController.PermissionDialogType.None
    }

    override fun showContactsDialog() {
        dialogState = IPermissionDialogController.PermissionDialogType.Contacts
    }
}
