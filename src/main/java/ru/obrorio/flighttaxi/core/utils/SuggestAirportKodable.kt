/*
 * Converts SuggestAirport to and from JSON objects with the kodable library. readValue collects
 * the three known keys into locals and then builds the model. writeValue emits the same three keys
 * through property writers.
 */
package ru.obrorio.flighttaxi.core.utils

import kotlin.sequences.sequenceOf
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
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelectorKodable

object SuggestAirportKodable: IKodable<SuggestAirport> {
  override fun readValue(reader: JsonReader): SuggestAirport {
    var airportCode: String? = null
    var locationSelector: LocationSelector? = null
    var cityLocation: CityLocation? = null
    // Keys may arrive in any order. Unknown keys are skipped, so extra fields don't fail the read,
    // and a repeated key keeps its last value.
    reader.iterateObject { key ->
      when (key) {
        "airportCode" -> airportCode = readValueOrNull(StringKodable, reader)
        "locationSelector" -> locationSelector = readValueOrNull(LocationSelectorKodable, reader)
        "cityLocation" -> cityLocation = readValueOrNull(CityLocationKodable, reader)
        else -> reader.skipValue()
      }
    }

    // airportCode and locationSelector may stay null, but a missing cityLocation fails here
    // through propertyAssert before the model is built.
    propertyAssert(cityLocation, "cityLocation", "ru.obrorio.flighttaxi.core.utils.SuggestAirport")

    // The non-null assertion relies on the check above having passed.
    return SuggestAirport(airportCode, locationSelector, cityLocation!!)
  }

  override fun writeValue(writer: JsonWriter, instance: SuggestAirport) {
    // cityLocation is written directly with its kodable, while the two nullable fields go through
    // writeValueOrNull.
    writer.iterateObject(sequenceOf(
        objectProperty("airportCode", instance.airportCode, { writeValueOrNull(StringKodable, this, instance.airportCode) }),
        objectProperty("locationSelector", instance.locationSelector, { writeValueOrNull(LocationSelectorKodable, this, instance.locationSelector) }),
        objectProperty("cityLocation", instance.cityLocation, { CityLocationKodable.writeValue(this, instance.cityLocation) })
    ))
  }
}
