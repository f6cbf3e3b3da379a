/*
 * Writes an IdRequest as a JSON object with a single id property. The value is taken from the
 * request's Out view and written through the library's StringKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

internal

object IdRequestKodable : IKodable<IdRequest> {
    override fun writeValue(writer: JsonWriter, instance: IdRequest) {
        val out = instance.Out()

        writer.iterateObject(sequenceOf(
            objectProperty(
                "id",
                out.id
            ) { StringKodable.writeValue(this, out.id) }
        ))
    }
}
