/*
 * Builds a LegChanges from one JSON object by walking its keys and filling one local per known
 * key. A key missing from the object leaves its field null, which LegChanges treats as no change.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable

object LegChangesKodable: IKodable<LegChanges> {
    override fun readValue(reader: JsonReader): LegChanges {
        // Every local starts as null, so each absent key yields a null constructor argument.
        var departureDate: String? = null
        var departureAirport: String? = null
        var arrivalAirport: String? = null
        var tailNumber: String? = null
        var aircraftType: String? = null
        var aircraftClass: String? = null
        var pax: Int? = null
        reader.iterateObject { key ->
            when (key) {
                "departure_date" -> {
                    // readValueOrNull lets an explicit JSON null leave the field null.
                    departureDate = StringKodable.readValueOrNull(reader)
                }
                "departure_airport" -> {
                    departureAirport = StringKodable.readValueOrNull(reader)
                }
                "arrival_airport" -> {
                    arrivalAirport = StringKodable.readValueOrNull(reader)
                }
                "aircraft_type" -> {
                    aircraftType = StringKodable.readValueOrNull(reader)
                }
                "aircraft_tail_number" -> {
                    // The JSON key differs from the field name tailNumber.
                    tailNumber = StringKodable.readValueOrNull(reader)
                }
                "aircraft_class" -> {
                    aircraftClass = StringKodable.readValueOrNull(reader)
                }
                "pax" -> {
                    pax = IntKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }
        // The argument order follows the constructor, with tailNumber placed before aircraftType.
        return LegChanges(departureDate, departureAirport, arrivalAirport, tailNumber, aircraftType, aircraftClass, pax)
    }
}
