/*
 * Turns a JSON object into an Airport and back. Reading stores each known key in a nullable local,
 * so keys may come in any order. It skips unknown keys, then checks the required fields before
 * building the Airport. Writing emits the six properties in a fixed order through the matching
 * value codecs, with CityKodable handling the nested city.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.DoubleKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.writeValueOrNull

object AirportKodable : IKodable<Airport> {
    override fun readValue(reader: JsonReader): Airport {
        var city: City? = null
        var icao: String? = null
        var iata: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var name: String? = null

        // Each key must consume its value, which is why unknown keys call skipValue. If a key
        // repeats, the later value overwrites the earlier one.
        reader.iterateObject {
            when (it) {
                "latitude" -> latitude = DoubleKodable.readValueOrNull(reader)
                "city" -> city = CityKodable.readValueOrNull(reader)
                "iata" -> iata = StringKodable.readValueOrNull(reader)
                "icao" -> icao = StringKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "longitude" -> longitude = DoubleKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // iata is optional, every other field must be present
        propertyAssert(city, "city", "ru.obrorio.flighttaxi.services.network.models.res.Airport")
        propertyAssert(icao, "icao", "ru.obrorio.flighttaxi.services.network.models.res.Airport")
        propertyAssert(latitude, "latitude", "ru.obrorio.flighttaxi.services.network.models.res.Airport")
        propertyAssert(longitude, "longitude", "ru.obrorio.flighttaxi.services.network.models.res.Airport")
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.Airport")

        // A missing or null iata stays null here, while the other fields are asserted non-null
        // after the checks above.
        return Airport(city!!, icao!!, iata, latitude!!, longitude!!, name!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Airport) {
        writer.iterateObject(sequenceOf(
                objectProperty("city", instance.city) { CityKodable.writeValue(this, instance.city) },
                objectProperty("icao", instance.icao) { StringKodable.writeValue(this, instance.icao) },
                objectProperty("iata", instance.iata) { StringKodable.writeValueOrNull(this, instance.iata) },
                objectProperty("latitude", instance.latitude) { DoubleKodable.writeValue(this, instance.latitude) },
                objectProperty("longitude", instance.longitude) { DoubleKodable.writeValue(this, instance.longitude) },
                objectProperty("name", instance.name) { StringKodable.writeValue(this, instance.name) }
        ))
    }

}
