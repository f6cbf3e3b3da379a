/*
 * Converts RefreshToken to and from a JSON object with the keys "refresh_token" and "fingerprint".
 * Reading gathers both strings while scanning the object in any key order, then checks that each
 * one was found before building the value. Writing always emits the two properties in that fixed
 * order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import kotlin.sequences.sequenceOf

object RefreshTokenKodable : IKodable<RefreshToken> {

    override fun readValue(reader: JsonReader): RefreshToken {
        var refreshToken: String? = null
        var fingerprint: String? = null

        // Unknown keys are skipped so that extra fields do not stop parsing, and a repeated key
        // overwrites the value read earlier.
        reader.iterateObject {
            when (it) {
                "refresh_token" -> refreshToken = StringKodable.readValueOrNull(reader)
                "fingerprint" -> fingerprint = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A key that is absent leaves its variable null, so these checks must run before the !!
        // unwraps below.
        propertyAssert(refreshToken, "refreshToken", "ru.obrorio.flighttaxi.services.network.models.req.RefreshToken")
        propertyAssert(fingerprint, "fingerprint", "ru.obrorio.flighttaxi.services.network.models.req.RefreshToken")

        return RefreshToken(
            refreshToken = refreshToken!!,
            fingerprint = fingerprint!!
        )
    }
    override fun writeValue(writer: JsonWriter, instance: RefreshToken) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("refresh_token", instance.refreshToken) { StringKodable.writeValue(this, instance.refreshToken) },
                objectProperty("fingerprint", instance.fingerprint) { StringKodable.writeValue(this, instance.fingerprint) }
            )
        )
    }
}
