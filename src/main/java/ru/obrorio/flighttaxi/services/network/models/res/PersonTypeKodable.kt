/*
 * Maps PersonType to and from a JSON string holding the exact constant name, with no case folding.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object PersonTypeKodable : IKodable<PersonType> {

    // Unknown or malformed values fall back to Primary
    override fun readValue(reader: JsonReader): PersonType =
        try {
            // The try covers both reading and matching, so, for example, "family" yields Primary
            // rather than Family.
            PersonType.valueOf(reader.readString())
        } catch (e: Exception) {
            PersonType.Primary
        }

    override fun writeValue(writer: JsonWriter, instance: PersonType) {
        writer.writeString(instance.name)
    }
}
