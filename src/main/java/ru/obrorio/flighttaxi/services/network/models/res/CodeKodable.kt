/*
 * Converts a Code to and from a JSON object. readValue collects the code_hash, timeout and resend
 * keys into nullable locals, in any order, and checks that each is present before it builds Code.
 * writeValue writes the same three keys through per-property serializers. Both directions use the
 * StringKodable and IntKodable defaults for the individual values.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object CodeKodable : IKodable<Code> {

    override fun readValue(reader: JsonReader): Code {
        // Each local stays null until its key is seen, and a key repeated in the object overwrites
        // the earlier value.
        var codeLocal: String? = null
        var timeoutLocal: Int? = null
        var resendLocal: Int? = null

        reader.iterateObject {

            // Unknown keys have their values skipped, so the reader moves on to the next key.
            when (it) {
                "code_hash" -> codeLocal = StringKodable.readValueOrNull(reader)
                "timeout" -> timeoutLocal = IntKodable.readValueOrNull(reader)
                "resend" -> resendLocal = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // The label passed here is the Kotlin property name code, not the JSON key code_hash.
        propertyAssert(codeLocal, "code", "ru.obrorio.flighttaxi.services.network.models.res.Code")
        propertyAssert(timeoutLocal, "timeout", "ru.obrorio.flighttaxi.services.network.models.res.Code")
        propertyAssert(resendLocal, "resend", "ru.obrorio.flighttaxi.services.network.models.res.Code")

        return Code(codeLocal!!, timeoutLocal!!, resendLocal!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Code) {
        writer.iterateObject(sequenceOf(

                objectProperty(
                        propertyName = "code_hash",
                        instance = instance.code,
                        instanceValueSerializer = { StringKodable.writeValue(this, instance.code) }
                ),

                objectProperty(
                        propertyName = "timeout",
                        instance = instance.timeout,
                        instanceValueSerializer = { IntKodable.writeValue(this, instance.timeout) }
                ),

                objectProperty(
                        propertyName = "resend",
                        instance = instance.resend,
                        instanceValueSerializer = { IntKodable.writeValue(this, instance.resend) }
                )
        ))
    }

}
