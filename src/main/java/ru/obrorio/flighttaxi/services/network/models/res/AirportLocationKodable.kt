/*
 * Converts AirportLocation to and from JSON through the kodable JsonReader and JsonWriter.
 * readValue collects each known key into a nullable local, checks the required ones and then
 * builds the object. writeValue emits the six properties in a fixed order. icao, selector,
 * latitude and longitude are required on read, while iata and name may be absent or null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.DoubleKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.utils.propertyAssert

object AirportLocationKodable : IKodable<AirportLocation> {
    override fun readValue(reader: JsonReader): AirportLocation {
        // Each value starts as null, so a key missing from the JSON stays null until the checks
        // after the loop.
        var icaoValue: String? = null
        var iataValue: String? = null
        var nameValue: String? = null
        var selectorValue: LocationSelector? = null
        var latitudeValue: Double? = null
        var longitudeValue: Double? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value. The value
        // of any unlisted key is skipped, so reading continues at the next key.
        reader.iterateObject { key ->
            when(key) {
                "icao" -> icaoValue = StringKodable.readValueOrNull(reader)
                "iata" -> iataValue = StringKodable.readValueOrNull(reader)
                "name" -> nameValue = StringKodable.readValueOrNull(reader)
                "selector" -> selectorValue = LocationSelectorKodable.readValueOrNull(reader)
                "latitude" -> latitudeValue = DoubleKodable.readValueOrNull(reader)
                "longitude" -> longitudeValue = DoubleKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each required value is passed to propertyAssert with its field name and the class name;
        // iata and name are not checked and may stay null.
        propertyAssert(icaoValue, "icao", "ru.obrorio.flighttaxi.services.network.models.res.AirportLocation")
        propertyAssert(selectorValue, "selector", "ru.obrorio.flighttaxi.services.network.models.res.AirportLocation")
        propertyAssert(latitudeValue, "latitude", "ru.obrorio.flighttaxi.services.network.models.res.AirportLocation")
        propertyAssert(longitudeValue, "longitude", "ru.obrorio.flighttaxi.services.network.models.res.AirportLocation")

        // The !! on icao, selector, latitude and longitude rely on the asserts above having
        // rejected nulls.
        return AirportLocation(
            icao = icaoValue!!,
            iata = iataValue,
            name = nameValue,
            selector = selectorValue!!,
            latitude = latitudeValue!!,
            longitude = longitudeValue!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AirportLocation) {
        // iata and name are written with writeValueOrNull because they are nullable; the other
        // four use writeValue.
        writer.iterateObject(
            sequenceOf(
                objectProperty(
                    name = "icao",
                    value = instance.icao) { StringKodable.writeValue(this, instance.icao) },

                objectProperty(
                    name = "iata",
                    value = instance.iata) { StringKodable.writeValueOrNull(this, instance.iata) },

                objectProperty(
                    name = "name",
                    value = instance.name) { StringKodable.writeValueOrNull(this, instance.name) },

                objectProperty(
                    name = "selector",
                    value = instance.selector) { LocationSelectorKodable.writeValue(this, instance.selector) },

                objectProperty(
                    name = "latitude",
                    value = instance.latitude) { DoubleKodable.writeValue(this, instance.latitude) },

                objectProperty(
                    name = "longitude",
                    value = instance.longitude) { DoubleKodable.writeValue(this, instance.longitude) }
            )
        )
    }
}
