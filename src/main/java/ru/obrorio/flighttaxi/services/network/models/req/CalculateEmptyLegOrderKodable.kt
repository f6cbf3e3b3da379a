/*
 * Converts CalculateEmptyLegOrder to and from JSON by hand. Reading walks the object's keys once
 * and collects each known field into a nullable local. It then checks all three fields before
 * building the instance. Writing emits the same three keys in a fixed order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CalculateEmptyLegOrderKodable : IKodable<CalculateEmptyLegOrder> {
    override fun readValue(reader: JsonReader): CalculateEmptyLegOrder {
        var company_id: String? = null
        var empty_leg_id: String? = null
        var pax: Int? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so the reader stays at the next key.
        reader.iterateObject { name ->
            when (name) {
                "company_id" -> company_id = StringKodable.readValueOrNull(reader)
                "empty_leg_id" -> empty_leg_id = StringKodable.readValueOrNull(reader)
                "pax" -> pax = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A key missing from the JSON leaves its local null, and these checks name the field and
        // the class for that case.
        propertyAssert(company_id, "company_id", "ru.obrorio.flighttaxi.services.network.models.req.CalculateEmptyLegOrder")
        propertyAssert(empty_leg_id, "empty_leg_id", "ru.obrorio.flighttaxi.services.network.models.req.CalculateEmptyLegOrder")
        propertyAssert(pax, "pax", "ru.obrorio.flighttaxi.services.network.models.req.CalculateEmptyLegOrder")
        // If the checks return while a value is still null, the !! throws a NullPointerException.
        return CalculateEmptyLegOrder(company_id!!, empty_leg_id!!, pax!!)
    }

    override fun writeValue(writer: JsonWriter, instance: CalculateEmptyLegOrder) {
        writer.iterateObject(sequenceOf(
            objectProperty("company_id", instance.company_id) { StringKodable.writeValue(this, instance.company_id) },
            objectProperty("empty_leg_id", instance.empty_leg_id) { StringKodable.writeValue(this, instance.empty_leg_id) },
            objectProperty("pax", instance.pax) { IntKodable.writeValue(this, instance.pax) }
        ))
    }
}
