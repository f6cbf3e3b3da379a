/*
 * Converts LocationDescription to and from JSON objects. readValue walks the object's keys once
 * and collects each known field into a local nullable variable. It then checks the two required
 * fields, cityName and location, before it builds the instance. writeValue writes the same eight
 * keys in a fixed order. Nested values are handed to StringKodable, LatLngKodable,
 * LocationSelectorKodable and CityLocationKodable.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.CityLocationKodable
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.services.network.models.res.LatLngKodable
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelectorKodable

object LocationDescriptionKodable : IKodable<LocationDescription> {
    override fun readValue(reader: JsonReader): LocationDescription {

        // Every field starts as null, so a key absent from the input leaves that field null. Only
        // cityName and location are required later.
        var airportCode: String? = null
        var airportName: String? = null
        var countryName: String? = null
        var cityName: String? = null
        var location: LatLng? = null
        var selector: LocationSelector? = null
        var citySelectorId: String? = null
        var cityLocation: CityLocation? = null

        // read
        reader.iterateObject {

            // Keys are matched by exact name, and a repeated key overwrites the earlier value.
            // Unknown keys go to skipValue, which moves the reader past their whole value so it
            // stays aligned on the next key.
            when (it) {
                "airportCode" -> airportCode = StringKodable.readValueOrNull(reader)
                "airportName" -> airportName = StringKodable.readValueOrNull(reader)
                "countryName" -> countryName = StringKodable.readValueOrNull(reader)
                "cityName" -> cityName = StringKodable.readValueOrNull(reader)
                "location" -> location = LatLngKodable.readValueOrNull(reader)
                "selector" -> selector = LocationSelectorKodable.readValueOrNull(reader)
                "citySelectorId" -> citySelectorId = StringKodable.readValueOrNull(reader)
                "cityLocation" -> cityLocation = CityLocationKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // assert
        propertyAssert(cityName, "cityName", "ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription")
        // Both required fields go to propertyAssert with the full class name before construction.
        // The !! below would throw if either were still null.
        propertyAssert(location, "location", "ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription")

        // Arguments are positional, so their order must follow LocationDescription's constructor
        // parameters.
        return LocationDescription(
            airportCode,
            airportName,
            countryName,
            cityName!!,
            location!!,
            selector,
            citySelectorId,
            cityLocation
        )
    }

    /**
     * Keys are written in the order of the sequence's entries. Each objectProperty pairs a key and
     * its value with a block run on the writer.
     */
    override fun writeValue(writer: JsonWriter, instance: LocationDescription) =
        writer.iterateObject(
            sequenceOf(
                objectProperty("airportCode", instance.airportCode) {
                    StringKodable.writeValueOrNull(this, instance.airportCode)
                },
                objectProperty("airportName", instance.airportName) {
                    StringKodable.writeValueOrNull(this, instance.airportName)
                },
                objectProperty("countryName", instance.countryName) {
                    StringKodable.writeValueOrNull(this, instance.countryName)
                },
                objectProperty("cityName", instance.cityName) {
                    // cityName and location use writeValue rather than writeValueOrNull, matching
                    // the reader's rule that both must be present.
                    StringKodable.writeValue(this, instance.cityName)
                },
                objectProperty("location", instance.location) {
                    LatLngKodable.writeValue(this, instance.location)
                },
                objectProperty("selector", instance.selector) {
                    LocationSelectorKodable.writeValueOrNull(this, instance.selector)
                },
                objectProperty("citySelectorId", instance.citySelectorId) {
                    StringKodable.writeValueOrNull(this, instance.citySelectorId)
                },
                objectProperty("cityLocation", instance.cityLocation) {
                    CityLocationKodable.writeValueOrNull(this, instance.cityLocation)
                }
            )
        )
}
