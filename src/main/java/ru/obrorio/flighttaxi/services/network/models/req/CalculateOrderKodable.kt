/*
 * Converts CalculateOrder to and from JSON using only its id field. Reading takes id from the
 * matching key and skips every other key. Writing emits an object with the single id key.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CalculateOrderKodable : IKodable<CalculateOrder> {
    override fun readValue(reader: JsonReader): CalculateOrder {
        var id: String? = null

        reader.iterateObject { name ->
            when(name) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // If id is still null after this check returns, the !! below throws a
        // NullPointerException.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.req.CalculateOrder")

        return CalculateOrder(id!!)
    }

    override fun writeValue(writer: JsonWriter, instance: CalculateOrder) {
        writer.iterateObject(sequenceOf(objectProperty("id", instance.id) { StringKodable.writeValue(this, instance.id) }))
    }
}
