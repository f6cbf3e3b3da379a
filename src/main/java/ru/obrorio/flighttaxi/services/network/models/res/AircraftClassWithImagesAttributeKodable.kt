/*
 * Reads and writes Attribute as its constant name, and maps any unrecognised string to UNKNOWN.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object AircraftClassWithImagesAttributeKodable: IKodable<AircraftClassWithImages.Attribute> {
    override fun readValue(reader: JsonReader): AircraftClassWithImages.Attribute {
        return try {
            // Any exception here, whether from readString or valueOf, yields UNKNOWN, so both
            // "WIFI" and lowercase "seats" read as UNKNOWN.
            AircraftClassWithImages.Attribute.valueOf(reader.readString())
        } catch (e: Exception) {
           AircraftClassWithImages.Attribute.UNKNOWN
        }
    }

    override fun writeValue(writer: JsonWriter, instance: AircraftClassWithImages.Attribute) {
        writer.writeString(instance.name)
    }
}
