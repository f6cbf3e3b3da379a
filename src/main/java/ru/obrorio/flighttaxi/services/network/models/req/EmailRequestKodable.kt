/*
 * Writes an email request as a one-property JSON object keyed "email", taking the value from the
 * request's Out wrapper and encoding it with StringKodable; no read is defined here.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object EmailRequestKodable : IKodable<EmailRequest> {
    override fun writeValue(writer: JsonWriter, instance: EmailRequest) {
        with(instance.Out()) {
            writer.iterateObject(
                sequenceOf(
                    objectProperty("email", email) { StringKodable.writeValue(this, email) }
                )
            )
        }
    }
}
