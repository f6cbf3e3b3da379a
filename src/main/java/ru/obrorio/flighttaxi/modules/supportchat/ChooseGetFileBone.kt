/*
 * Connects the file-choice dialog to the permission controller. The bone builds a
 * ChooseGetFileDialog as its seed and listens for permission results only between adoption and
 * orphaning. When a permission is granted, it tells the sibling dialog to open the camera or the
 * gallery. The callback holds a suspend handler that takes a list of files.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.Manifest

import java.io.File

import org.kodein.di.generic.instance

import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

class ChooseGetFileBone(val callback: suspend (List<File>) -> Unit) : AnalyticsPhalanx(), IPermissionController.Listener {
    private val permissionController: IPermissionController by instance()

    override val seed: () -> ChooseGetFileDialog = { ChooseGetFileDialog() }

    /**
     * Adding the delegate here and removing it in onOrphaned means grant events reach this bone
     * only while it is adopted.
     */
    override fun onAdopted() { permissionController.listener.addDelegate(this) }
    override fun onOrphaned() { permissionController.listener.removeDelegate(this) }

    fun checkCameraPermission() = permissionController.checkPermission(Manifest.permission.CAMERA)
    fun checkGalleryPermission() = permissionController.checkPermission(IPermissionController.storagePermission)

    fun requestCameraPermission() { permissionController.requestCameraPermission() }
    fun requestTGalleryPermission() { permissionController.requestGalleryPermission() }

    /**
     * Permission names other than camera and storage are ignored, and nothing opens if the sibling
     * is not a ChooseGetFileDialog.
     */
    override fun permissionWasGranted(permissionName: String) {
        if (permissionName == Manifest.permission.CAMERA) {
            (sibling as? ChooseGetFileDialog)?.openCamera()
        } else if(permissionName == IPermissionController.storagePermission) {
            (sibling as? ChooseGetFileDialog)?.openGallery()
        }
    }
}
