/*
 * Converts City values to and from JSON with the kodable library. readValue fills three nullable
 * holders while walking the object and skips unknown keys. It then checks each holder before
 * building the City. writeValue emits the same three properties, handing each one to its own
 * kodable.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import kotlin.sequences.sequenceOf

object CityKodable : IKodable<City> {

    override fun readValue(reader: JsonReader): City {
        var country: Country? = null
        var name: String? = null
        var timezone: TimeZone? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value.
        reader.iterateObject { key ->
            when (key) {
                "country" -> country = readValueOrNull(CountryKodable, reader)
                "name" -> name = readValueOrNull(StringKodable, reader)
                "timezone" -> timezone = readValueOrNull(TimeZoneKodable, reader)

                else -> reader.skipValue()
            }
        }

        // A key that was absent or read as null leaves its holder null, which these checks catch
        // before the !! below.
        propertyAssert(name, "name", City::class.java.name)
        propertyAssert(country, "country", City::class.java.name)
        propertyAssert(timezone, "timezone", City::class.java.name)

        return City(name = name!!, country = country!!, timezone = timezone!!)
    }

    override fun writeValue(writer: JsonWriter, instance: City) {
        // Properties are written as name, country, timezone, and readValue accepts them in any
        // order.
        writer.iterateObject(sequenceOf(
            "name".objectProperty(instance.name) { StringKodable.writeValue(this, instance.name) },
            "country".objectProperty(instance.country) { CountryKodable.writeValue(this, instance.country) },
            "timezone".objectProperty(instance.timezone) { TimeZoneKodable.writeValue(this, instance.timezone) }
        ))
    }
}
