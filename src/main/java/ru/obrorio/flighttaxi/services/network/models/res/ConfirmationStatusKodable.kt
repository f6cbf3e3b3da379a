/*
 * Serializes ConfirmationStatus as a JSON string that holds the constant's name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object ConfirmationStatusKodable : IKodable<ConfirmationStatus> {

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for any unknown string.
     */
    override fun readValue(reader: JsonReader): ConfirmationStatus =
        ConfirmationStatus.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: ConfirmationStatus) {
        writer.writeString(instance.name)
    }
}
