package ru.obrorio.flighttaxi.core.dialogs.controllers

/**
 * At most one permission dialog is described at a time; showing another replaces the current one,
 * and None means nothing is shown.
 */
interface IPermissionDialogController {

    sealed class PermissionDialogType {
        object None : PermissionDialogType()
        /**
         * The action runs on confirm and is kept inside the state object, so each show call
         * carries its own callback.
         */
        class Notification(val positiveAction: () -> Unit) : PermissionDialogType()
        class NotificationSettings(val positiveAction: () -> Unit) : PermissionDialogType()
        object Gallery : PermissionDialogType()
        object Camera : PermissionDialogType()
        object Contacts : PermissionDialogType()
    }

    val dialogState: PermissionDialogType

    fun showNotificationDialog(confirmAction: () -> Unit)
    fun showNotificationSettingsDialog(confirmAction: () -> Unit)
    fun showGalleryDialog()
    fun showCameraDialog()
    fun showContactsDialog()
    fun hideDialog()
}
