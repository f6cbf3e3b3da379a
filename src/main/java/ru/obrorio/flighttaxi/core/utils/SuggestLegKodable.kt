/*
 * Reads and writes a SuggestLeg as a JSON object with the keys departure, arrival, pax, luggage
 * and date. readValue walks the object once, stores each known key in a nullable local and skips
 * unknown keys. It then asserts that all five were found before calling the constructor.
 * writeValue emits the same five keys, giving the airports to SuggestAirportKodable, the numbers
 * to IntKodable and the date to DateKodable, so its output can be read back.
 */
package ru.obrorio.flighttaxi.core.utils

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.DateKodable

object SuggestLegKodable: IKodable<SuggestLeg> {

    override fun readValue(reader: JsonReader): SuggestLeg {
        var departure: SuggestAirport? = null
        var arrival: SuggestAirport? = null
        var pax: Int? = null
        var luggage: Int? = null
        var date: Date? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value, so the last
        // occurrence wins.
        reader.iterateObject { key ->
            when (key) {
                "departure" -> departure = readValueOrNull(SuggestAirportKodable, reader)
                "arrival" -> arrival = readValueOrNull(SuggestAirportKodable, reader)
                "pax" -> pax = readValueOrNull(IntKodable, reader)
                "date" -> date = readValueOrNull(DateKodable, reader)
                "luggage" -> luggage = readValueOrNull(IntKodable, reader)
                else -> reader.skipValue()
            }
        }
        // Each check names the missing property and the target class, and any value still null
        // after them makes the !! unwraps below fail.
        propertyAssert(departure, "departure", "ru.obrorio.flighttaxi.core.utils.SuggestLeg")
        propertyAssert(arrival, "arrival", "ru.obrorio.flighttaxi.core.utils.SuggestLeg")
        propertyAssert(pax, "pax", "ru.obrorio.flighttaxi.core.utils.SuggestLeg")
        propertyAssert(luggage, "luggage", "ru.obrorio.flighttaxi.core.utils.SuggestLeg")
        propertyAssert(date, "date", "ru.obrorio.flighttaxi.core.utils.SuggestLeg")

        return SuggestLeg(departure = departure!!, arrival = arrival!!, pax = pax!!, luggage = luggage!!, date = date!!)
    }

    override fun writeValue(writer: JsonWriter, instance: SuggestLeg) {
        with(writer) {
            // The order of this sequence sets the key order in the output, and the reader does not
            // depend on that order.
            iterateObject(sequenceOf(
                objectProperty("departure", instance.departure) { SuggestAirportKodable.writeValue(this, instance.departure) },
                objectProperty("arrival", instance.arrival) { SuggestAirportKodable.writeValue(this, instance.arrival) },
                objectProperty("pax", instance.pax) { IntKodable.writeValue(this, instance.pax) },
                objectProperty("luggage", instance.luggage) { IntKodable.writeValue(this, instance.luggage) },
                objectProperty("date", instance.date) { DateKodable.writeValue(this, instance.date) }
            ))
        }
    }
}
