/*
 * Converts LocationSelector to and from JSON using the snake_case keys city_id, airport_icao and
 * airports_count. Unlike the LatLng codec, reading never asserts that a key is present: an absent
 * key leaves its field null, and unknown keys are skipped. Writing passes all three fields to the
 * nullable writers.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable

object LocationSelectorKodable : IKodable<LocationSelector> {
  override fun readValue(reader: JsonReader): LocationSelector {
    var cityId: String? = null
    var airportIcao: String? = null
    var airportsCount: Int? = null

    // When a key appears twice, the last value wins because each match overwrites its local.
    reader.iterateObject {
      when (it) {
        "city_id" -> cityId = StringKodable.readValueOrNull(reader)
        "airport_icao" -> airportIcao = StringKodable.readValueOrNull(reader)
        "airports_count" -> airportsCount = IntKodable.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }
    // For example, {"city_id":"5","extra":1} yields LocationSelector("5", null, null).
    return LocationSelector(
      cityId = cityId,
      airportIcao = airportIcao,
      airportsCount = airportsCount
    )
  }

  override fun writeValue(writer: JsonWriter, instance: LocationSelector) {
    writer.iterateObject(
      sequenceOf(
        objectProperty("city_id", instance.cityId) {
          StringKodable.writeValueOrNull(this, instance.cityId)
        },
        objectProperty("airport_icao", instance.airportIcao) {
          StringKodable.writeValueOrNull(this, instance.airportIcao)
        },
        objectProperty("airports_count", instance.airportsCount) {
          IntKodable.writeValueOrNull(this, instance.airportsCount)
        },
      )
    )
  }
}
