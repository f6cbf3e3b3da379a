/*
 * Single-method callback an implementer gets when write-storage permission is granted.
 */
package ru.obrorio.flighttaxi

interface WriteStorageNotify {
    fun writeStoragePermissionWasGranted()
}
