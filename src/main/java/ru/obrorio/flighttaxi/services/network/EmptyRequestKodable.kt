/*
 * Converts EmptyRequest to and from JSON objects: reading takes only the "a" key, while writing
 * emits only "b" from the Out view.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object EmptyRequestKodable : IKodable<EmptyRequest> {

    override fun readValue(reader: JsonReader): EmptyRequest {
        var a: String? = null

        // Keys other than "a" are skipped. A JSON null for "a" leaves a as null, and a repeated
        // "a" keeps the last value.
        reader.iterateObject { key ->
            when (key) {
                "a" -> a = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(a, "a", "ru.obrorio.flighttaxi.services.network.EmptyRequest")

        // If a is still null at this point, the !! throws a NullPointerException.
        return EmptyRequest(a!!)
    }

    override fun writeValue(writer: JsonWriter, instance: EmptyRequest) {
        // Written through a fresh Out view, so the output holds "b" with its default value.
        val out = instance.Out()

        writer.iterateObject(
            sequenceOf(
                objectProperty("b", out.b) { StringKodable.writeValue(this, out.b) }
            )
        )
    }
}
