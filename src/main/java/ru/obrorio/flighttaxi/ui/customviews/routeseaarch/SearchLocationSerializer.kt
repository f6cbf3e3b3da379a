package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

/**
 * Reads and writes either kind of SearchLocation as {"type": SuggestType, "value": ...}.
 */
object SearchLocationSerializer : IKodable<SearchLocation> {

    override fun readValue(reader: JsonReader): SearchLocation {
        var type: SuggestType? = null
        var value: SearchLocation? = null
        // "type" is written first, so it is known when "value" comes.
        reader.iterateObject {
            when (it) {
                "type" -> type = SuggestTypeKodable.readValueOrNull(reader)
                "value" -> value = when (type) {
                    SuggestType.airport -> AirportSearchLocationKodable.readValueOrNull(reader)
                    SuggestType.city -> CitySearchLocationKodable.readValueOrNull(reader)
                    null -> reader.skipValue().let { null }
                }
                else -> reader.skipValue()
            }
        }
        propertyAssert(value, "value", "ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation")
        return value!!
    }

    override fun writeValue(writer: JsonWriter, instance: SearchLocation) {
        val type = if (instance is AirportSearchLocation) SuggestType.airport else SuggestType.city
        writer.iterateObject(sequenceOf(
            objectProperty("type", type) { SuggestTypeKodable.writeValue(this, type) },
            objectProperty("value", instance) {
                when (instance) {
                    is AirportSearchLocation -> AirportSearchLocationKodable.writeValue(this, instance)
                    is CitySearchLocation -> CitySearchLocationKodable.writeValue(this, instance)
                }
            }
        ))
    }
}
