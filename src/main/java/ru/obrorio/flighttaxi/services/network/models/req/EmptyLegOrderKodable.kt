/*
 * Converts an EmptyLegOrder to and from a JSON object with snake_case keys. Reading stores each
 * field in a nullable local as its key arrives, checks all four, then builds the order. Writing
 * emits the four properties in a fixed order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import ru.obrorio.flighttaxi.services.network.DateKodable

object EmptyLegOrderKodable : IKodable<EmptyLegOrder> {
    override fun readValue(reader: JsonReader): EmptyLegOrder {
        // Each local stays null until its key is read, so an absent key leaves it null for the
        // checks below.
        var companyId: String? = null
        var emptyLegId: String? = null
        var pax: Int? = null
        var departureDate: Date? = null
        reader.iterateObject {
            // Keys may come in any order, and a repeated key overwrites the earlier value: pax 2
            // then pax 3 gives 3.
            when (it) {
                "company_id" -> companyId = StringKodable.readValueOrNull(reader)
                "departure_date" -> departureDate = DateKodable.readValueOrNull(reader)
                "empty_leg_id" -> emptyLegId = StringKodable.readValueOrNull(reader)
                "pax" -> pax = IntKodable.readValueOrNull(reader)
                // Unknown keys are skipped
                else -> reader.skipValue()
            }
        }
        // Each field goes to propertyAssert with its name and the owning class before the non-null
        // assertions; any value still null makes the !! in the constructor call throw a
        // NullPointerException.
        propertyAssert(companyId, "companyId", "ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder")
        propertyAssert(emptyLegId, "emptyLegId", "ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder")
        propertyAssert(pax, "pax", "ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder")
        propertyAssert(departureDate, "departureDate", "ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder")
        return EmptyLegOrder(companyId!!, emptyLegId!!, pax!!, departureDate!!)
    }

    override fun writeValue(writer: JsonWriter, instance: EmptyLegOrder) {
        with(instance) {
            // Keys are written as company_id, empty_leg_id, pax, departure_date, an order that
            // readValue does not rely on.
            writer.iterateObject(
                sequenceOf(
                    objectProperty("company_id", companyId) { StringKodable.writeValue(this, companyId) },
                    objectProperty("empty_leg_id", emptyLegId) { StringKodable.writeValue(this, emptyLegId) },
                    objectProperty("pax", pax) { IntKodable.writeValue(this, pax) },
                    objectProperty("departure_date", departureDate) { DateKodable.writeValue(this, departureDate) }
                )
            )
        }
    }
}
