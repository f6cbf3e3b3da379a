/*
 * Converts OrderSuggest to and from JSON through the kodable reader and writer. Reading walks the
 * object's keys once, stores each known value in a nullable local, skips unknown keys, and then
 * checks that legs and group were found before building the instance. Writing emits legs, group
 * and filter as object properties, in that order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.writeValueOrNull

object OrderSuggestKodable : IKodable<OrderSuggest> {

    /**
     * Key order in the input does not matter. A missing filter stays null, but a missing legs or
     * group makes the read fail here.
     */
    override fun readValue(reader: JsonReader): OrderSuggest {
        var legs: List<Leg>? = null
        var group: OrderSuggestGroping? = null
        var filter: SuggestFilter? = null

        reader.iterateObject {
            when (it) {
                "legs" -> legs = LegKodable.list.readValueOrNull(reader)
                "group" -> group = OrderSuggestGropingKodable.readValueOrNull(reader)
                "filter" -> filter = SuggestFilterKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(legs, "legs", "ru.obrorio.flighttaxi.services.network.models.req.OrderSuggest")
        propertyAssert(group, "group", "ru.obrorio.flighttaxi.services.network.models.req.OrderSuggest")

        return OrderSuggest (
            legs = legs!!,
            group = group!!,
            filter = filter
        )
    }

    /**
     * Only filter goes through writeValueOrNull, because it is the one nullable field.
     */
    override fun writeValue(writer: JsonWriter, instance: OrderSuggest) {
        val seq = sequenceOf(
            objectProperty("legs", instance.legs) { LegKodable.list.writeValue(this, instance.legs) },
            objectProperty("group", instance.group) { OrderSuggestGropingKodable.writeValue(this, instance.group) },
            objectProperty("filter", instance.filter) { SuggestFilterKodable.writeValueOrNull(this, instance.filter) },
        )

        writer.iterateObject(seq)
    }

}
