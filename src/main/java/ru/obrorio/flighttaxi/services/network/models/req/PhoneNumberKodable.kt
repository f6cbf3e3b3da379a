/*
 * Reads and writes a PhoneNumber as a JSON object whose only key is the literal phone_number.
 * Reading skips unknown keys, checks that phone_number was present and then builds the value.
 * Writing emits only that key.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PhoneNumberKodable : IKodable<PhoneNumber> {
    override fun readValue(reader: JsonReader): PhoneNumber {
        var phoneNumber: String? = null

        // The key is matched against the literal phone_number and not the property name, so it
        // must stay equal to the literal used in writeValue.
        reader.iterateObject { key ->
            when (key) {
                "phone_number" -> phoneNumber = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // The Kotlin property name is used here only for the error report. The JSON key read above
        // is the snake_case literal.
        propertyAssert(phoneNumber, PhoneNumber::phoneNumber.name, "ru.obrorio.flighttaxi.services.network.models.req.PhoneNumber")

        return PhoneNumber(phoneNumber!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PhoneNumber) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("phone_number", instance.phoneNumber) {
                    StringKodable.writeValue(it, instance.phoneNumber)
                },
            )
        )
    }
}
