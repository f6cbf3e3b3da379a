/*
 * Callback a component implements to learn that camera permission was granted.
 */
package ru.obrorio.flighttaxi

interface CameraNotify {
    fun cameraPermissionWasGranted()
}
