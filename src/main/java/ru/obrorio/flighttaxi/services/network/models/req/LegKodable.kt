/*
 * Converts Leg objects to and from JSON objects with the keys departure, arrival, pax, luggage and
 * date, handing each value to its own kodable. Writing feeds the properties through a lazy
 * sequence. Reading collects each key into a nullable local and ignores unknown keys, then
 * requires all five before it builds the Leg.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.DateKodable
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelectorKodable

object LegKodable : IKodable<Leg> {
    /**
     * The sequence builder is lazy, so each objectProperty is created only when iterateObject
     * pulls the next element.
     */
    override fun writeValue(writer: JsonWriter, instance: Leg) = writer.iterateObject(sequence {
        yield(objectProperty("departure", instance.departure) {
            LocationSelectorKodable.writeValue(
                it,
                instance.departure
            )
        })
        yield(objectProperty("arrival", instance.arrival) {
            LocationSelectorKodable.writeValue(
                it,
                instance.arrival
            )
        })
        yield(objectProperty("pax", instance.pax) {
            IntKodable.writeValue(it, instance.pax)
        })
        yield(objectProperty("luggage", instance.luggage) {
            IntKodable.writeValue(it, instance.luggage)
        })
        yield(objectProperty("date", instance.date) {
            DateKodable.writeValue(it, instance.date)
        })
    })

    override fun readValue(reader: JsonReader): Leg {
        var departure: LocationSelector? = null
        var arrival: LocationSelector? = null
        var pax: Int? = null
        var luggage: Int? = null
        var date: Date? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value. skipValue
        // consumes the value of an unknown key so the reader stays positioned at the next key.
        reader.iterateObject { propertyName ->
            when (propertyName) {
                "departure" -> departure = LocationSelectorKodable.readValueOrNull(reader)
                "arrival" -> arrival = LocationSelectorKodable.readValueOrNull(reader)
                "pax" -> pax = IntKodable.readValueOrNull(reader)
                "luggage" -> luggage = IntKodable.readValueOrNull(reader)
                "date" -> date = DateKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A key that never appears leaves its local null. propertyAssert is given the field name
        // and this fully qualified class name.
        val clazz = "ru.obrorio.flighttaxi.services.network.models.req.Leg"
        propertyAssert(departure, "departure", clazz)
        propertyAssert(arrival, "arrival", clazz)
        propertyAssert(pax, "pax", clazz)
        propertyAssert(luggage, "luggage", clazz)
        propertyAssert(date, "date", clazz)

        // The !! unwraps depend on the checks above; a field that is still null here throws
        // NullPointerException.
        return Leg(departure!!, arrival!!, pax!!, luggage!!, date!!)
    }
}
