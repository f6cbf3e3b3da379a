/*
 * Converts GooglePayAllowedMethodParameter to and from JSON with one shared codec object. Writing
 * emits both string lists under fixed keys. Reading walks the object's keys and fills nullable
 * locals, then checks that both were found before it builds the instance. StringKodable.list
 * handles each list in both directions.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object GooglePayAllowedMethodParameterKodable : IKodable<GooglePayAllowedMethodParameter> {
    override fun writeValue(writer: JsonWriter, instance: GooglePayAllowedMethodParameter) {
        writer.apply {

            // The sequence fixes the key order in the output: allowedAuthMethods first, then
            // allowedCardNetworks. Each lambda writes its list with this writer as receiver.
            val properties = sequenceOf(
                objectProperty("allowedAuthMethods", instance.allowedAuthMethods) {
                    StringKodable.list.writeValue(
                        this,
                        instance.allowedAuthMethods
                    )
                },
                objectProperty("allowedCardNetworks", instance.allowedCardNetworks) {
                    StringKodable.list.writeValue(
                        this,
                        instance.allowedCardNetworks
                    )
                }
            )
            iterateObject(properties)
        }
    }

    override fun readValue(reader: JsonReader): GooglePayAllowedMethodParameter {

        // Both locals stay null until their key is read. If a key appears twice, the later value
        // overwrites the earlier one.
        var localAllowedAuthMethods: List<String>? = null
        var localAllowedCardNetworks: List<String>? = null

        reader.apply {

            iterateObject {
                // Keys must match exactly. Any other key has its value skipped, so the reader
                // stays positioned at the next key.
                when (it) {
                    "allowedAuthMethods" ->
                        localAllowedAuthMethods = StringKodable.list.readValueOrNull(reader)
                    "allowedCardNetworks" ->
                        localAllowedCardNetworks = StringKodable.list.readValueOrNull(reader)
                    else -> reader.skipValue()
                }
            }
        }

        // These checks run only after the whole object has been consumed. The `!!` below relies on
        // them for keys that were absent or read as null.
        localAllowedAuthMethods.propertyAssert(
            "allowedAuthMethods",
            "ru.obrorio.flighttaxi.services.network.GooglePayAllowedMethodParameter"
        )
        localAllowedCardNetworks.propertyAssert(
            "allowedCardNetworks",
            "ru.obrorio.flighttaxi.services.network.GooglePayAllowedMethodParameter"
        )

        return GooglePayAllowedMethodParameter(
            allowedAuthMethods = localAllowedAuthMethods!!,
            allowedCardNetworks = localAllowedCardNetworks!!
        )
    }
}
