/*
 * Writes a VerifyEmailRequest as a JSON object with keys code_hash and code, both plain strings
 * read from the Out view.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

// Write-only coder: the request is serialized through its Out view
object VerifyEmailRequestKodable : IKodable<VerifyEmailRequest> {
    override fun writeValue(writer: JsonWriter, instance: VerifyEmailRequest) {
        with(instance.Out()) {
            val properties = sequenceOf(
                objectProperty("code_hash", code_hash) { StringKodable.writeValue(this, code_hash) },
                objectProperty("code", code) { StringKodable.writeValue(this, code) }
            )
            // The properties reach the writer in sequence order, code_hash first and then code.
            writer.iterateObject(properties)
        }
    }
}
