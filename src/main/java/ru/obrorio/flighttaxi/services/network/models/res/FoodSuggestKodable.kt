/*
 * Converts a FoodSuggest to and from a JSON object with the single key order_leg_id. The camelCase
 * name orderLegId appears only in the missing-field check.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object FoodSuggestKodable: IKodable<FoodSuggest>{

    override fun writeValue(writer: JsonWriter, instance: FoodSuggest) {

        // Writes the same snake_case key that readValue looks for, so a written value reads back
        // unchanged.
        writer.iterateObject(sequenceOf(
            objectProperty(
                "order_leg_id",
                instance.orderLegId
            ) { StringKodable.writeValue(this, instance.orderLegId) }
        ))
    }

    override fun readValue(reader: JsonReader): FoodSuggest {

        var f_orderLegId: String? = null

        reader.iterateObject { name ->

            when (name) {
                "order_leg_id" ->     f_orderLegId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Checks that order_leg_id was present; every other key was skipped while reading.
        propertyAssert(f_orderLegId, "orderLegId", "ru.obrorio.flighttaxi.services.network.models.res.FoodSuggest")

        return FoodSuggest(f_orderLegId!!)

    }


}
