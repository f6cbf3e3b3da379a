/*
 * Reads and writes CitySearchLocation as JSON through the kodable library. The JSON object carries
 * only a "city" key, encoded by CityLocationKodable; every other field of CitySearchLocation,
 * airports included, is rebuilt from that city by the constructor on read. The extension at the
 * end returns this codec from the class reference.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.CityLocationKodable

object CitySearchLocationKodable : IKodable<CitySearchLocation> {
    override fun readValue(reader: JsonReader): CitySearchLocation {
        var city: CityLocation? = null
        // Keys other than "city" are skipped, so extra fields in the JSON are ignored rather than
        // parsed.
        reader.iterateObject {
            when (it) {
                "city" -> city = CityLocationKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Validates the city read above before the non-null assertion on the next line; an object
        // with no "city" key leaves city null at this point.
        propertyAssert(city, "city", "ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation")
        return CitySearchLocation(city!!)
    }

    override fun writeValue(writer: JsonWriter, instance: CitySearchLocation) {
        val properties = sequenceOf(
            objectProperty("city", instance.city) { CityLocationKodable.writeValue(this, instance.city) }
        )
        writer.iterateObject(properties)
    }
}

/**
 * JvmName gives this extension its own JVM name, since kodable() extensions for other classes all
 * take a KClass receiver.
 */
@JvmName("CitySearchLocationKodable_kodable")
fun KClass<CitySearchLocation>.kodable(): IKodable<CitySearchLocation> = CitySearchLocationKodable
