/*
 * Holds the contact list that UserContactsKodable writes through Out.
 */
package ru.obrorio.flighttaxi.services.network.models.req

class UserContacts(
    val contacts: List<Contact>
) {

    inner class Out {
        val contacts = this@UserContacts.contacts
    }
}
