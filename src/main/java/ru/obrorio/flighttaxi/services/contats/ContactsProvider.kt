package ru.obrorio.flighttaxi.services.contats

import android.content.Context

import ru.obrorio.flighttaxi.core.permissions.IPermissionController

/**
 * Reads the device's contacts, once the user has allowed it.
 */
class ContactsProvider(
    private val context: Context,
    private val permissionController: IPermissionController,
)
