/*
 * Converts a SearchAirport to and from a JSON object with the fields latitude, longitude and
 * radius. readValue reads the object's keys in any order and stores each known field in a nullable
 * local. It skips unknown keys, then checks that all three fields are set before it builds the
 * instance. writeValue builds a sequence of the three properties and passes it to the writer,
 * which emits them as one object.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.FloatKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object SearchAirportKodable : IKodable<SearchAirport> {

    override fun readValue(reader: JsonReader): SearchAirport {
        var latitude: Float? = null
        var longitude: Float? = null
        var radius: Int? = null
        // A repeated key overwrites the value read earlier. An unknown key has its value skipped,
        // so the reader moves on to the next key.
        reader.iterateObject { name ->
            when (name) {
                "latitude" -> latitude = FloatKodable.readValueOrNull(reader)
                "longitude" -> longitude = FloatKodable.readValueOrNull(reader)
                "radius" -> radius = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A missing key leaves its local null. So each field goes to propertyAssert with its name
        // and the class name before the !! unwraps below.
        latitude.propertyAssert("latitude", "ru.obrorio.flighttaxi.services.network.models.req.SearchAirport")
        longitude.propertyAssert("longitude", "ru.obrorio.flighttaxi.services.network.models.req.SearchAirport")
        radius.propertyAssert("radius", "ru.obrorio.flighttaxi.services.network.models.req.SearchAirport")

        return SearchAirport(latitude!!, longitude!!, radius!!)
    }

    override fun writeValue(writer: JsonWriter, instance: SearchAirport) {
        val codSequence = sequenceOf(
            objectProperty("latitude", instance.latitude) { FloatKodable.writeValue(this, instance.latitude) },
            objectProperty("longitude", instance.longitude) { FloatKodable.writeValue(this, instance.longitude) },
            objectProperty("radius", instance.radius) { IntKodable.writeValue(this, instance.radius) }
        )
        writer.iterateObject(codSequence)
    }
}
