/*
 * Converts CityLocation to and from JSON using the kodable reader and writer. readValue walks the
 * object's keys once in any order and stores each known key in a nullable local. It skips unknown
 * keys, checks the required values, then builds the object. writeValue emits the eight properties
 * in a fixed order. Nested types (Country, TimeZone, LocationSelector and the AirportLocation
 * list) are handled by their own kodables on both paths.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull

internal object CityLocationKodable : pro.sollarex.kodable.core.IKodable<ru.obrorio.flighttaxi.services.network.models.res.CityLocation>
{
    override fun readValue(reader: pro.sollarex.kodable.core.json.JsonReader): ru.obrorio.flighttaxi.services.network.models.res.CityLocation {
        // Every local starts as null, so a key absent from the JSON leaves it null; a duplicated
        // key simply overwrites the earlier value.
        var propiata: kotlin.String? = null
        var propcountry: ru.obrorio.flighttaxi.services.network.models.res.Country? = null
        var propname: kotlin.String? = null
        var proptimezone: ru.obrorio.flighttaxi.services.network.models.res.TimeZone? = null
        var propselector: ru.obrorio.flighttaxi.services.network.models.res.LocationSelector? = null
        var proplatitude: kotlin.Double? = null
        var proplongitude: kotlin.Double? = null
        var propairports: kotlin.collections.List<ru.obrorio.flighttaxi.services.network.models.res.AirportLocation>? = null
        // Each branch must consume exactly one value from the reader; the else branch skips the
        // values of unrecognised keys so reading can continue with the next key.
        reader.iterateObject() { k ->
            when (k) {
                "airports" -> propairports = readValueOrNull(AirportLocationKodable.list, reader)
                "country" -> propcountry = readValueOrNull(CountryKodable, reader)
                "latitude" -> proplatitude = readValueOrNull(pro.sollarex.kodable.core.defaults.DoubleKodable, reader)
                "longitude" -> proplongitude = readValueOrNull(pro.sollarex.kodable.core.defaults.DoubleKodable, reader)
                "name" -> propname = readValueOrNull(pro.sollarex.kodable.core.defaults.StringKodable, reader)
                "selector" -> propselector = readValueOrNull(LocationSelectorKodable, reader)
                "timezone" -> proptimezone = readValueOrNull(TimeZoneKodable, reader)
                "iata" -> propiata = readValueOrNull(pro.sollarex.kodable.core.defaults.StringKodable, reader)
                else -> reader.skipValue()
            }
        }
        // Only six properties are checked; iata and selector are not, because CityLocation takes
        // them as nullable and they may stay null.
        pro.sollarex.kodable.core.utils.propertyAssert(propcountry, "country", "ru.obrorio.flighttaxi.services.network.models.res.CityLocation")
        pro.sollarex.kodable.core.utils.propertyAssert(propname, "name", "ru.obrorio.flighttaxi.services.network.models.res.CityLocation")
        pro.sollarex.kodable.core.utils.propertyAssert(proptimezone, "timezone", "ru.obrorio.flighttaxi.services.network.models.res.CityLocation")
        pro.sollarex.kodable.core.utils.propertyAssert(proplatitude, "latitude", "ru.obrorio.flighttaxi.services.network.models.res.CityLocation")
        pro.sollarex.kodable.core.utils.propertyAssert(proplongitude, "longitude", "ru.obrorio.flighttaxi.services.network.models.res.CityLocation")
        pro.sollarex.kodable.core.utils.propertyAssert(propairports, "airports", "ru.obrorio.flighttaxi.services.network.models.res.CityLocation")
        // The !! operators rely on the checks above; any required value still null here would make
        // Kotlin throw a NullPointerException.
        return ru.obrorio.flighttaxi.services.network.models.res.CityLocation(iata = propiata,country = propcountry!!,name = propname!!,timezone = proptimezone!!,selector = propselector,latitude = proplatitude!!,longitude = proplongitude!!,airports = propairports!!)
    }
    /**
     * The nullable iata and selector are written through writeValueOrNull, while the non-null
     * properties call their kodable's writeValue directly.
     */
    override fun writeValue(writer: pro.sollarex.kodable.core.json.JsonWriter, instance: ru.obrorio.flighttaxi.services.network.models.res.CityLocation) {
        // Keys are written in constructor order (iata first, airports last), not in the order
        // readValue matches them, which does not matter because reading is order-independent.
        writer.iterateObject(sequenceOf(
            objectProperty("iata", instance.iata) { writeValueOrNull(pro.sollarex.kodable.core.defaults.StringKodable, it, instance.iata) },
            objectProperty("country", instance.country) { CountryKodable.writeValue(it, instance.country) },
            objectProperty("name", instance.name) { pro.sollarex.kodable.core.defaults.StringKodable.writeValue(it, instance.name) },
            objectProperty("timezone", instance.timezone) { TimeZoneKodable.writeValue(it, instance.timezone) },
            objectProperty("selector", instance.selector) { writeValueOrNull(LocationSelectorKodable, it, instance.selector) },
            objectProperty("latitude", instance.latitude) { pro.sollarex.kodable.core.defaults.DoubleKodable.writeValue(it, instance.latitude) },
            objectProperty("longitude", instance.longitude) { pro.sollarex.kodable.core.defaults.DoubleKodable.writeValue(it, instance.longitude) },
            objectProperty("airports", instance.airports) { AirportLocationKodable.list.writeValue(it, instance.airports) }
        ))
    }
}
