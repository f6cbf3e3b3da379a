package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object CreatePassportTicketReqKodable : IKodable<CreatePassportTicketReq> {

    override fun writeValue(writer: JsonWriter, instance: CreatePassportTicketReq) {
        // Out() is the receiver here, so order_id and order_leg_id resolve to its copies of the
        // request's ids.
        instance.Out().run {
            // Both properties are written as strings, in this order, as one JSON object.
            val properties = sequenceOf(
                objectProperty("order_id", order_id) { StringKodable.writeValue(this, order_id) },
                objectProperty("order_leg_id", order_leg_id) { StringKodable.writeValue(this, order_leg_id) },
            )
            writer.iterateObject(properties)
        }
    }
}
