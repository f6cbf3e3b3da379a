package ru.obrorio.flighttaxi.services.network.models.req

import android.provider.ContactsContract

import contacts.core.entities.RawContact

/**
 * A phone contact as uploaded by ContactKodable; every field may be absent.
 */
data class Contact(
    val identifier: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val organizationName: String?,
    val departmentName: String?,
    val jobTitle: String?,
    val birthday: String?,
    val note: String?,
    val phoneNumbers: List<String>?,
    val emailAddresses: List<String>?,
    val postalAddresses: List<String>?,
    val urlAddresses: List<String>?,
    val socialProfiles: List<String>?,
    val instantMessagesAddresses: List<String>?
) {
    companion object {
        /**
         * The contact under [lookupKey] as one account (raw contact) of the device holds it.
         */
        fun fromRawContact(lookupKey: String?, raw: RawContact): Contact = Contact(
            identifier = lookupKey,
            firstName = raw.name?.givenName,
            lastName = raw.name?.familyName,
            nickName = raw.nickname?.name,
            organizationName = raw.organization?.company,
            departmentName = raw.organization?.department,
            jobTitle = raw.organization?.title,
            birthday = raw.events.firstOrNull { it.type == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY }?.date,
            note = raw.note?.note,
            phoneNumbers = raw.phones.mapNotNull { it.number },
            emailAddresses = raw.emails.mapNotNull { it.address },
            postalAddresses = raw.addresses.mapNotNull { it.formattedAddress },
            urlAddresses = raw.websites.mapNotNull { it.url },
            socialProfiles = emptyList(),
            instantMessagesAddresses = raw.ims.mapNotNull { it.data },
        )
    }
}
