/*
 * Runs the permission flow on top of an activity result contract and stored app settings.
 * registerPermissionContract must run first, because every request launches through the launcher
 * and reads rationale state from the stored activity; before that, requests do nothing. Each
 * request either opens the system prompt or, when the permission was asked before and no rationale
 * is offered, shows a settings dialog instead. Results are written to the settings service and
 * sent to listeners.
 */
package ru.obrorio.flighttaxi.core.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import ru.obrorio.flighttaxi.core.activitycontracts.NamedRequestPermissionContract
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController
import ru.obrorio.flighttaxi.core.extensions.openPermissionSettings
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

class PermissionController(
    val context: Context,
    dialogController: IPermissionDialogController,
    val appSettingsService: AppSettingsService
) : IPermissionController {
    override val listener = MulticastDelegate<IPermissionController.Listener>()

    private val dialogController = dialogController
    private var activity: ComponentActivity? = null
    private var launcher: ActivityResultLauncher<String>? = null

    /**
     * Reconciles stored state with the system: if settings list the camera as granted but the
     * system reports it is not, revokeRequestedPermission is called for it.
     */
    init {
        val appGrantedPermissionList = appSettingsService.grantedPermissionList
        val cameraIsGranted = checkPermission(IPermissionController.CAMERA_PERMISSION)

        if (appGrantedPermissionList.contains(IPermissionController.CAMERA_PERMISSION) && !cameraIsGranted) {
            // That means that somehow user managed to revoke permission and should be asked again
            appSettingsService.revokeRequestedPermission(IPermissionController.CAMERA_PERMISSION)
        }
    }

    override fun checkPermission(permission: String): Boolean {
        val grantResult = ContextCompat.checkSelfPermission(context, permission)

        return grantResult == PackageManager.PERMISSION_GRANTED
    }

    override fun registerPermissionContract(where: ComponentActivity) {
        activity = where
        // registerForActivityResult must be called before the activity is started. A null result
        // is ignored.
        launcher = where.registerForActivityResult(NamedRequestPermissionContract()) { result: Pair<String, Boolean>? ->
            result ?: return@registerForActivityResult

            val permissionString = result.first
            val shouldShowRationale = where.shouldShowRequestPermissionRationale(permissionString)

            // Records the permission as requested when it is granted or a rationale is still
            // offered; a denial with no rationale does not reach this setter.
            if (shouldShowRationale || result.second) {
                appSettingsService.requestedPermissionList = listOf(result.first)
            }

            // Only grants are written to the granted list; either outcome notifies every live
            // listener.
            if (result.second) {
                appSettingsService.grantedPermissionList = listOf(result.first)

                listener { it.permissionWasGranted(result.first) }
            } else {
                listener { it.permissionWasDenied(result.first) }
            }
        }
    }

    override fun requestLocationPermission() {
        launcher?.launch(IPermissionController.LOCATION_PERMISSION)
    }

    override fun requestGalleryPermission() {
        val shouldShowRationale = activity?.shouldShowRequestPermissionRationale(IPermissionController.storagePermission)

        // Example: storage was asked and denied before, and the rationale check now returns false,
        // so the gallery dialog is shown instead of a prompt. With no activity the check is null,
        // fails == false, and falls through to launch.
        if (shouldShowRationale == false && appSettingsService.requestedPermissionList.contains(IPermissionController.storagePermission)) {
            dialogController.showGalleryDialog()
        } else {
            launcher?.launch(IPermissionController.storagePermission)
        }
    }

    override fun requestCameraPermission() {
        val shouldShowRationale =
                activity?.shouldShowRequestPermissionRationale(IPermissionController.CAMERA_PERMISSION)

        // Same rule as the gallery request, with the camera dialog.
        if (shouldShowRationale == false && appSettingsService.requestedPermissionList.contains(IPermissionController.CAMERA_PERMISSION)) {
            dialogController.showCameraDialog()
        } else {
            launcher?.launch(IPermissionController.CAMERA_PERMISSION)
        }
    }

    override fun requestReadContactsPermission() {
        val shouldShowRationale =
            activity?.shouldShowRequestPermissionRationale(IPermissionController.READ_CONTACTS_PERMISSION)

        if (shouldShowRationale == false && appSettingsService.requestedPermissionList.contains(IPermissionController.READ_CONTACTS_PERMISSION)) {
            dialogController.showContactsDialog()
        } else {
            launcher?.launch(IPermissionController.READ_CONTACTS_PERMISSION)
        }
    }

    override fun requestNotificationPermission() {
        val shouldShowRationale = activity?.shouldShowRequestPermissionRationale(IPermissionController.notificationPermission)

        if (shouldShowRationale == false && appSettingsService.requestedPermissionList.contains(
                IPermissionController.notificationPermission)) {
            // The dialog's action hides the dialog and then opens the app's permission settings.
            dialogController.showNotificationSettingsDialog {
                dialogController.hideDialog()
                context.openPermissionSettings()
            }
        } else {
            launcher?.launch(IPermissionController.notificationPermission)
        }
    }

    override fun permissionWasRequested(permissionName: String): Boolean {
        // True if the permission is recorded as requested in settings or is currently granted by
        // the system.
        return appSettingsService.requestedPermissionList.contains(permissionName) || checkPermission(permissionName)
    }
}
