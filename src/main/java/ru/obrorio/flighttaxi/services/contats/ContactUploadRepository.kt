package ru.obrorio.flighttaxi.services.contats

import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.services.network.UploadContacts
import ru.obrorio.flighttaxi.services.network.models.req.UserContacts
import ru.obrorio.flighttaxi.services.profile.UserService

/**
 * Sends the device's contacts to the server for the signed-in user.
 */
class ContactUploadRepository(
    private val userService: UserService,
    private val dataProvider: ContactsProvider,
) {
    /**
     * Does nothing for a guest or when there are no contacts to send.
     */
    suspend fun uploadContacts() {
        if (userService.currentUser == null) return
        val contacts = dataProvider.getContacts()
        if (contacts.isEmpty()) return
        UploadContacts.call(UserContacts(contacts)).getOrThrow()
    }
}
