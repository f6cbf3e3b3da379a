/*
 * Converts PhoneNumberWithHash to and from JSON by hand, mapping the key phone_number to
 * phoneNumber and code_hash to hash. Reading collects both values while walking the object, then
 * checks them before building the instance. Writing emits the two keys in that order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PhoneNumberWithHashKodable : IKodable<PhoneNumberWithHash> {

    override fun readValue(reader: JsonReader): PhoneNumberWithHash {
        var phoneNumber: String? = null
        var hash: String? = null
        // Keys are matched in any order. The value of any other key is skipped so that the reader
        // stays positioned at the next key.
        reader.iterateObject {
            when (it) {
                "phone_number" -> phoneNumber = StringKodable.readValueOrNull(reader)
                "code_hash" -> hash = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // An absent key or a JSON null leaves its variable null, so both values are checked here
        // before the !! unwraps below.
        propertyAssert(phoneNumber, "phoneNumber", "ru.obrorio.flighttaxi.services.network.models.req.PhoneNumberWithHash")
        propertyAssert(hash, "hash", "ru.obrorio.flighttaxi.services.network.models.req.PhoneNumberWithHash")
        return PhoneNumberWithHash(phoneNumber!!, hash!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PhoneNumberWithHash) {
        with(instance) {
            // The sequence is only a description of the properties; writer.iterateObject emits
            // them, phone_number first.
            val properties = sequenceOf(
                objectProperty("phone_number", phoneNumber) { StringKodable.writeValue(this, phoneNumber) },
                objectProperty("code_hash", hash) { StringKodable.writeValue(this, hash) }
            )
            writer.iterateObject(properties)
        }
    }
}
