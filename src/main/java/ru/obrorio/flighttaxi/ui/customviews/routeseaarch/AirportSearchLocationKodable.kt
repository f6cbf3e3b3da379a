/*
 * Converts AirportSearchLocation to and from JSON as an object with an airport property and a city
 * property, passing each one to its own codec. Only these two constructor values are written, and
 * the constructor rebuilds the display fields on read.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.models.res.AirportLocation
import ru.obrorio.flighttaxi.services.network.models.res.AirportLocationKodable
import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.CityLocationKodable
import kotlin.sequences.sequenceOf

object AirportSearchLocationKodable : IKodable<AirportSearchLocation> {

    override fun readValue(reader: JsonReader): AirportSearchLocation {
        var airport: AirportLocation? = null
        var city: CityLocation? = null

        // Keys may come in any order and unknown keys are skipped; if a key repeats, the later
        // value overwrites the earlier one.
        reader.iterateObject {
            when(it) {
                "airport" -> airport = AirportLocationKodable.readValueOrNull(reader)
                "city" -> city = CityLocationKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Both values are checked before the unwrap below, so a missing or null property fails the
        // read instead of yielding a partial object.
        airport.propertyAssert("airport", "ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation")
        city.propertyAssert("city", "ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation")

        return AirportSearchLocation(
                airport!!,
                city!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AirportSearchLocation) {
        writer.iterateObject(sequenceOf(
                objectProperty("airport", instance.airport) {
                    AirportLocationKodable.writeValue(this, instance.airport)
                },
                objectProperty("city", instance.city) {
                    CityLocationKodable.writeValue(this, instance.city)
                }
        ))
    }
}
