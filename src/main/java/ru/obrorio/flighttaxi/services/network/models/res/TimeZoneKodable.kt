/*
 * Converts a TimeZone to and from a JSON object with the keys gmt_offset, dst_start and dst_end.
 * readValue takes the properties in any order, stores each in a nullable local, and builds the
 * TimeZone only after the whole object has been read. writeValue emits the same three keys in a
 * fixed order. Only gmt_offset is required; both dst strings may be absent or null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable

object TimeZoneKodable : IKodable<TimeZone> {
    override fun readValue(reader: JsonReader): TimeZone {
        // The locals start as null, so a missing key stays null, and a repeated key overwrites the
        // value read before it.
        var gmtOffset: Int? = null
        var dstStart: String? = null
        var dstEnd: String? = null

        reader.iterateObject { propertyName ->
            when (propertyName) {
                "gmt_offset" -> {
                    gmtOffset = IntKodable.readValueOrNull(reader)
                }
                "dst_start" -> {
                    dstStart = StringKodable.readValueOrNull(reader)
                }
                "dst_end" -> {
                    dstEnd = StringKodable.readValueOrNull(reader)
                }
                else -> {
                    // Skipping the value of an unknown key keeps the reader aligned on the next
                    // property name.
                    reader.skipValue()
                }
            }
        }

        // The check runs only after the loop, because gmt_offset may come at any position in the
        // object.
        gmtOffset.propertyAssert("gmtOffset", "ru.obrorio.flighttaxi.services.network.models.res.TimeZone")

        // If gmtOffset is still null here, the !! throws, so a missing or null gmt_offset never
        // produces a TimeZone.
        return TimeZone(gmtOffset!!, dstStart, dstEnd)
    }

    override fun writeValue(writer: JsonWriter, instance: TimeZone) {
        // The dst fields use writeValueOrNull because they may hold null.
        writer.iterateObject(
            sequenceOf(
                objectProperty("gmt_offset", instance.gmtOffset) { v -> IntKodable.writeValue(v, instance.gmtOffset) },
                objectProperty("dst_start", instance.dstStart) { v -> StringKodable.writeValueOrNull(v, instance.dstStart) },
                objectProperty("dst_end", instance.dstEnd) { v -> StringKodable.writeValueOrNull(v, instance.dstEnd) }
            )
        )
    }
}
