/*
 * Converts ReadMessageRequest to and from JSON by hand, mapping msg_id to messageId and token to
 * token. Reading gathers both values while walking the object and checks them before construction.
 * Writing emits msg_id, then token.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object ReadMessageRequestKodable : IKodable<ReadMessageRequest> {

    override fun readValue(reader: JsonReader): ReadMessageRequest {
        var messageId: String? = null
        var token: String? = null
        // Keys are matched in any order. Values of unrecognised keys are skipped so that the
        // reader stays positioned at the next key.
        reader.iterateObject {
            when (it) {
                "msg_id" -> messageId = StringKodable.readValueOrNull(reader)
                "token" -> token = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A missing key or a JSON null leaves its variable null, so both values are checked before
        // the !! unwraps build the request.
        propertyAssert(messageId, "messageId", "ru.obrorio.flighttaxi.services.network.models.req.ReadMessageRequest")
        propertyAssert(token, "token", "ru.obrorio.flighttaxi.services.network.models.req.ReadMessageRequest")
        return ReadMessageRequest(messageId!!, token!!)
    }

    override fun writeValue(writer: JsonWriter, instance: ReadMessageRequest) {
        // The with block lets the property lambdas read messageId and token directly from the
        // instance.
        with(instance) {
            val properties = sequenceOf(
                objectProperty("msg_id", messageId) { StringKodable.writeValue(this, messageId) },
                objectProperty("token", token) { StringKodable.writeValue(this, token) }
            )
            writer.iterateObject(properties)
        }
    }
}
