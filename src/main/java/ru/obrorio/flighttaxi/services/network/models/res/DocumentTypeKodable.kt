/*
 * Reads and writes DocumentType as its exact constant name, such as "Foreign". Any other string
 * makes valueOf throw IllegalArgumentException, and documentName is never written.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object DocumentTypeKodable : IKodable<DocumentType> {
    override fun readValue(reader: JsonReader): DocumentType {
        return DocumentType.valueOf(reader.readString())
    }

    override fun writeValue(writer: JsonWriter, instance: DocumentType) {
        writer.writeString(instance.name)
    }
}
