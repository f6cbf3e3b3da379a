/*
 * Writes an UpdateSwiftDetails as a JSON object with the keys id, bill_to and address. It takes
 * the values from an Out built from the instance. Only the writing direction is defined here.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable

object UpdateSwiftDetailsKodable : IKodable<UpdateSwiftDetails> {

    override fun writeValue(writer: JsonWriter, instance: UpdateSwiftDetails) {
        // Out copies the three fields when it is built, so each call takes the current values of
        // newDetails.
        val out = instance.Out()

        // id and bill_to are written as required strings; address uses writeValueOrNull, so it may
        // be null.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", out.id) { v -> StringKodable.writeValue(v, out.id) },
                objectProperty("bill_to", out.bill_to) { v -> StringKodable.writeValue(v, out.bill_to) },
                objectProperty("address", out.address) { v -> StringKodable.writeValueOrNull(v, out.address) }
            )
        )
    }
}
