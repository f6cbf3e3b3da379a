/*
 * Converts LatLng to and from a JSON object with "latitude" and "longitude" number keys. readValue
 * collects both values while iterating the object and skips any other key. It checks each value
 * with propertyAssert before building the instance. writeValue emits the two coordinates as a
 * sequence of properties.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.DoubleKodable

object LatLngKodable : IKodable<LatLng> {
  override fun readValue(reader: JsonReader): LatLng {
    // Both locals stay null unless their key appears, and a repeated key overwrites the earlier
    // value.
    var latitude: Double? = null
    var longitude: Double? = null


    reader.iterateObject {
      when (it) {
        "latitude" -> {
          latitude = DoubleKodable.readValueOrNull(reader)
        }
        "longitude" -> {
          longitude = DoubleKodable.readValueOrNull(reader)
        }
        else -> reader.skipValue()
      }
    }

    // Each coordinate goes through propertyAssert with its key and the LatLng type name before the
    // !! below dereferences it.
    propertyAssert(latitude, "latitude", "ru.obrorio.flighttaxi.services.network.models.res.LatLng")
    propertyAssert(longitude, "longitude", "ru.obrorio.flighttaxi.services.network.models.res.LatLng")

    return LatLng(latitude = latitude!!, longitude = longitude!!)
  }

  override fun writeValue(writer: JsonWriter, instance: LatLng) {
    writer.iterateObject(sequenceOf(
      objectProperty("latitude", instance.latitude) { DoubleKodable.writeValue(this, instance.latitude) },
      objectProperty("longitude", instance.longitude) { DoubleKodable.writeValue(this, instance.longitude) },
    ))
  }
}
