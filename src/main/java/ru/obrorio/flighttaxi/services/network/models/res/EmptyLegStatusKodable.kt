/*
 * Converts EmptyLegStatus to and from a JSON string that holds the constant's exact name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

/**
 * Parsable object map:
 * <pre>
 *  ┣ EmptyLegStatusKodable property String
 * </pre>
 */
internal object EmptyLegStatusKodable : IKodable<EmptyLegStatus> {

    override fun readValue(reader: JsonReader): EmptyLegStatus {
        // valueOf is case-sensitive and throws IllegalArgumentException for any string that is not
        // a constant name, such as "new".
        val rawVal = EmptyLegStatus.valueOf(reader.readString())
        return rawVal
    }


    override fun writeValue(writer: JsonWriter, instance: EmptyLegStatus) {
        writer.writeString(instance.name)
    }
}
