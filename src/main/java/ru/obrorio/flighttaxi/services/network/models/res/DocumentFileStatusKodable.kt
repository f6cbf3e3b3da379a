/*
 * Maps DocumentFileStatus to and from a JSON string holding its exact constant name. For example,
 * "good" reads as good, while "Good" makes valueOf throw IllegalArgumentException.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object DocumentFileStatusKodable : IKodable<DocumentFileStatus> {
    override fun readValue(reader: JsonReader): DocumentFileStatus {
        return DocumentFileStatus.valueOf(reader.readString())
    }

    override fun writeValue(writer: JsonWriter, instance: DocumentFileStatus) {
        writer.writeString(instance.name)
    }
}
