package ru.obrorio.flighttaxi.services.contats

import android.Manifest
import android.content.Context

import contacts.core.Contacts

import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.services.network.models.req.Contact

/**
 * Reads the device's contacts, once the user has allowed it.
 */
class ContactsProvider(
    private val context: Context,
    private val permissionController: IPermissionController,
) {
    /**
     * Every account's record of every contact; empty without the contacts permission.
     */
    fun getContacts(): List<Contact> {
        if (!permissionController.checkPermission(Manifest.permission.READ_CONTACTS)) return emptyList()
        return Contacts(context).broadQuery().find().flatMap { contact ->
            contact.rawContacts.map { Contact.fromRawContact(contact.lookupKey, it) }
        }
    }
}
