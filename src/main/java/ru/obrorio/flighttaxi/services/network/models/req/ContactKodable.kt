/*
 * Converts Contact values to and from JSON objects through the kodable library's IKodable
 * interface. Reading walks the object key by key, fills one nullable local per known key, and
 * builds a Contact only after the whole object is consumed. Writing emits a fixed sequence of
 * properties, one per Contact field. Single strings go through StringKodable and string lists
 * through its list form. Both directions use the same key spellings, so output written here can be
 * read back into an equal set of fields.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable

/**
 * Holds no state of its own, so each call works only on the reader, writer or instance it is
 * given.
 */
object ContactKodable : IKodable<Contact> {
    override fun readValue(reader: JsonReader): Contact {
        // Every local starts as null, so any key missing from the input leaves the matching
        // Contact field null.
        var identifier: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumbers: List<String>? = null
        var emailAddresses: List<String>? = null
        var postalAddresses: List<String>? = null
        var birthday: String? = null
        var jobTitle: String? = null
        var departmentName: String? = null
        var organizationName: String? = null
        var nickName: String? = null
        var note: String? = null
        var urlAddresses: List<String>? = null
        var socialProfiles: List<String>? = null
        var instantMessagesAddresses: List<String>? = null

        // The lambda runs once per key, and each branch reads that key's value before the next key
        // comes. If a key appears twice, the later value wins, because each branch only assigns
        // its local.
        reader.iterateObject { key ->
            when (key) {
                "phone_numbers" -> {
                    // Reads the value as a list of strings through the list form of StringKodable,
                    // the same form the writer uses for this key.
                    phoneNumbers = StringKodable.list.readValueOrNull(reader)
                }
                "identifier" -> {
                    identifier = StringKodable.readValueOrNull(reader)
                }
                "postal_addresses" -> {
                    postalAddresses = StringKodable.list.readValueOrNull(reader)
                }
                "organization_name" -> {
                    organizationName = StringKodable.readValueOrNull(reader)
                }
                "email_addresses" -> {
                    emailAddresses = StringKodable.list.readValueOrNull(reader)
                }
                "social_profiles" -> {
                    socialProfiles = StringKodable.list.readValueOrNull(reader)
                }
                "first_name" -> {
                    firstName = StringKodable.readValueOrNull(reader)
                }
                "note" -> {
                    note = StringKodable.readValueOrNull(reader)
                }
                "nickName" -> {
                    nickName = StringKodable.readValueOrNull(reader)
                }
                "url_addresses" -> {
                    urlAddresses = StringKodable.list.readValueOrNull(reader)
                }
                "department_name" -> {
                    departmentName = StringKodable.readValueOrNull(reader)
                }
                "birthday" -> {
                    birthday = StringKodable.readValueOrNull(reader)
                }
                "job_title" -> {
                    jobTitle = StringKodable.readValueOrNull(reader)
                }
                "instant_message_addresses" -> {
                    instantMessagesAddresses =
                        StringKodable.list.readValueOrNull(reader)
                }
                "last_name" -> {
                    lastName = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue() // ignore unknown fields
            }
        }

        // Named arguments make the result independent of key order. For example,
        // {"first_name":"A","x":1} gives a Contact with firstName "A", skips "x", and leaves every
        // other field null.
        return Contact(
            identifier = identifier,
            firstName = firstName,
            lastName = lastName,
            phoneNumbers = phoneNumbers,
            emailAddresses = emailAddresses,
            postalAddresses = postalAddresses,
            birthday = birthday,
            jobTitle = jobTitle,
            departmentName = departmentName,
            organizationName = organizationName,
            nickName = nickName,
            note = note,
            urlAddresses = urlAddresses,
            socialProfiles = socialProfiles,
            instantMessagesAddresses = instantMessagesAddresses,
        )
    }

    /**
     * Properties are written in the order listed, identifier first and instant_message_addresses
     * last, whatever order the input had. Each lambda runs with the writer as its receiver and
     * uses the same kodable that the reader uses for that key.
     */
    override fun writeValue(writer: JsonWriter, instance: Contact) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("identifier", instance.identifier) { StringKodable.writeValueOrNull(this, instance.identifier) },
                objectProperty("first_name", instance.firstName) { StringKodable.writeValueOrNull(this, instance.firstName) },
                objectProperty("last_name", instance.lastName) { StringKodable.writeValueOrNull(this, instance.lastName) },
                objectProperty("phone_numbers", instance.phoneNumbers) { StringKodable.list.writeValueOrNull(this, instance.phoneNumbers) },
                objectProperty("email_addresses", instance.emailAddresses) { StringKodable.list.writeValueOrNull(this, instance.emailAddresses) },
                objectProperty("postal_addresses", instance.postalAddresses) { StringKodable.list.writeValueOrNull(this, instance.postalAddresses) },
                objectProperty("birthday", instance.birthday) { StringKodable.writeValueOrNull(this, instance.birthday) },
                objectProperty("job_title", instance.jobTitle) { StringKodable.writeValueOrNull(this, instance.jobTitle) },
                objectProperty("department_name", instance.departmentName) { StringKodable.writeValueOrNull(this, instance.departmentName) },
                objectProperty("organization_name", instance.organizationName) { StringKodable.writeValueOrNull(this, instance.organizationName) },
                objectProperty("nickName", instance.nickName) { StringKodable.writeValueOrNull(this, instance.nickName) },
                objectProperty("note", instance.note) { StringKodable.writeValueOrNull(this, instance.note) },
                objectProperty("url_addresses", instance.urlAddresses) { StringKodable.list.writeValueOrNull(this, instance.urlAddresses) },
                objectProperty("social_profiles", instance.socialProfiles) { StringKodable.list.writeValueOrNull(this, instance.socialProfiles) },
                objectProperty("instant_message_addresses", instance.instantMessagesAddresses) {
                    // Pairs with the reader's "instant_message_addresses" branch, so the two keys
                    // must be renamed together.
                    StringKodable.list.writeValueOrNull(this, instance.instantMessagesAddresses)
                }
            )
        )
    }
}
