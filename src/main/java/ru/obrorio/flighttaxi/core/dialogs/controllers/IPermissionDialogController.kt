/*
 * Defines a single permission-dialog slot: the show methods pick which dialog kind is current, and
 * hideDialog resets it. The two notification kinds carry the callback their confirm action should
 * run. openSettings opens the permission settings and then clears the dialog.
 */
package ru.obrorio.flighttaxi.core.dialogs.controllers

import android.content.Context

import ru.obrorio.flighttaxi.core.extensions.openPermissionSettings

interface IPermissionDialogController {

    sealed class PermissionDialogType {
        object None : PermissionDialogType()
        /**
         * Holds the confirmAction given to showNotificationDialog, so the dialog's confirm button
         * can run it later.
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

    /**
     * Opens the app's permission settings and hides the dialog.
     */
    fun openSettings(context: Context) {
        context.openPermissionSettings()
        hideDialog()
    }
}
