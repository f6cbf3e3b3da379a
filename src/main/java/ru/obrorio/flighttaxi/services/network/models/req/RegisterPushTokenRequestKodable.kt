/*
 * Serializes RegisterPushTokenRequest into a JSON object with the keys platform, value, version
 * and fingerprint, all taken from an Out view. Only writing is defined here.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import kotlin.sequences.sequenceOf

object RegisterPushTokenRequestKodable : IKodable<RegisterPushTokenRequest> {

    override fun writeValue(writer: JsonWriter, instance: RegisterPushTokenRequest) {
        // One Out built up front supplies all four properties, so the fingerPrint field is written
        // under the lowercase "fingerprint" key.
        val out = instance.Out()
        writer.iterateObject(
            sequenceOf(
                objectProperty("platform", out.platform) { StringKodable.writeValue(this, out.platform) },
                objectProperty("value", out.value) { StringKodable.writeValue(this, out.value) },
                objectProperty("version", out.version) { StringKodable.writeValue(this, out.version) },
                objectProperty("fingerprint", out.fingerprint) { StringKodable.writeValue(this, out.fingerprint) }
            )
        )
    }
}
