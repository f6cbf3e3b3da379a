/*
 * Maps DocumentType to and from its JSON string, and both directions agree on the one renamed
 * value.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType

// The server spells BirthCertificate with a space; every other value uses the enum name as is.
object DocumentTypeCustomKodable : IKodable<DocumentType> {

    override fun readValue(reader: JsonReader): DocumentType {
        val value = reader.readString()

        // Any other string must match an enum name exactly, case included, or valueOf throws
        // IllegalArgumentException.
        return if (value == "Birth certificate") {
            DocumentType.BirthCertificate
        } else DocumentType.valueOf(value)
    }

    override fun writeValue(writer: JsonWriter, instance: DocumentType) {
        // Example: BirthCertificate is written as "Birth certificate", which readValue turns back
        // into BirthCertificate.
        val value = if (instance == DocumentType.BirthCertificate) {
            "Birth certificate"
        } else {
            instance.name
        }

        writer.writeString(value)
    }
}
