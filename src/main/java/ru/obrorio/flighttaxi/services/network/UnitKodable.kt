/*
 * Codec for Unit, used by calls whose reply carries no data; writing produces an empty JSON string
 * rather than null or an object.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.Unit

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object UnitKodable : IKodable<Unit> {
    // Nothing is consumed from the reader
    override fun readValue(reader: JsonReader) {
    }

    override fun writeValue(writer: JsonWriter, instance: Unit) {
        writer.writeString("")
    }

}
