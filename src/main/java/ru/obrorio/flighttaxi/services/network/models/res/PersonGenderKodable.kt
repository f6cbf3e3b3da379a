/*
 * Converts PersonGender to and from a JSON string of its constant name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object PersonGenderKodable : IKodable<PersonGender> {
    override fun readValue(reader: JsonReader): PersonGender {
        // Any value that cannot be read or has no matching name, such as "male" in lower case,
        // becomes Unknown instead of failing the parse.
        return try {
            PersonGender.valueOf(reader.readString())
        } catch (e: Exception) {
            PersonGender.Unknown
        }
    }

    override fun writeValue(writer: JsonWriter, instance: PersonGender) {
        writer.writeString(instance.name)
    }

}
