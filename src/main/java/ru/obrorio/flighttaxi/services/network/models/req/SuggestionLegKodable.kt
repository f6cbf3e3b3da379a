/*
 * Reads a SuggestionLeg from a JSON object by mapping snake_case keys such as departure_airport
 * and departure_date onto constructor arguments. Airports are read through AirportKodable and
 * dates through DateKodable. Each value goes into a nullable local first. Only after the whole
 * object is consumed are the required fields checked and the instance built.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.DateKodable
import ru.obrorio.flighttaxi.services.network.models.res.Airport
import ru.obrorio.flighttaxi.services.network.models.res.AirportKodable

object SuggestionLegKodable : IKodable<SuggestionLeg> {
    override fun readValue(reader: JsonReader): SuggestionLeg {
        var departure: Airport? = null
        var arrival: Airport? = null
        var pax: Int? = null
        var date: Date? = null
        var arrivalDate: Date? = null
        var airwayTime: String? = null
        var luggage: Int? = null

        // Unknown keys are skipped so the reader stays aligned. A repeated key keeps the last
        // value, and an absent key leaves its local null.
        reader.iterateObject {
            when (it as String) {
                "departure_airport" -> departure = AirportKodable.readValueOrNull(reader)
                "arrival_airport" -> arrival = AirportKodable.readValueOrNull(reader)
                "pax" -> pax = IntKodable.readValueOrNull(reader)
                "departure_date" -> date = DateKodable.readValueOrNull(reader)
                "arrival_date" -> arrivalDate = DateKodable.readValueOrNull(reader)
                "airway_time" -> airwayTime = StringKodable.readValueOrNull(reader)
                "luggage" -> luggage = IntKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Departure, arrival and both dates are non-null in the constructor, so each is passed to
        // propertyAssert with its name and the class name. Pax, airwayTime and luggage may stay
        // null.
        propertyAssert(departure, "departure", "ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg")
        propertyAssert(arrival, "arrival", "ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg")
        propertyAssert(date, "date", "ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg")
        propertyAssert(arrivalDate, "arrivalDate", "ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg")


        // The !! operators throw NullPointerException if a required value is still null here.
        return with(SuggestionLeg.Companion) { SuggestionLeg(departure!!, arrival!!, pax, date!!, arrivalDate!!, airwayTime, luggage) }
    }
}
