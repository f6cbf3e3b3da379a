/*
 * Declares the permission API. Callers can check a permission, register the result contract on an
 * activity and request specific permissions. Grant or denial is reported to listeners through a
 * multicast delegate.
 */
package ru.obrorio.flighttaxi.core.permissions

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate

interface IPermissionController {
    interface Listener {
        /**
         * Has an empty default, so listeners that only care about grants need not override it.
         */
        fun permissionWasDenied(permissionName: String) { }
        fun permissionWasGranted(permissionName: String)
    }

    /**
     * Listeners are held weakly, so each one must be kept alive elsewhere to keep receiving
     * results.
     */
    val listener: MulticastDelegate<Listener>

    fun checkPermission(permission: String): Boolean
    fun registerPermissionContract(where: ComponentActivity)
    fun requestLocationPermission()
    fun requestGalleryPermission()
    fun requestCameraPermission()
    fun requestReadContactsPermission()
    fun requestNotificationPermission()
    fun permissionWasRequested(permissionName: String): Boolean

    companion object {
        // Permission names
        const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
        const val READ_CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS
        /**
         * Computed on each read: API 33 and above uses READ_MEDIA_IMAGES, older versions use
         * READ_EXTERNAL_STORAGE.
         */
        val storagePermission: String
            get() {
                return if (Build.VERSION.SDK_INT >= 33) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            }
        val notificationPermission: String
            get() {
                return Manifest.permission.POST_NOTIFICATIONS
            }
    }
}
