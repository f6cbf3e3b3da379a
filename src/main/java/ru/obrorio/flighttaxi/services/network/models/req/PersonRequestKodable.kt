/*
 * Reads and writes a PersonRequest as a JSON object with one string, id, and takes the key name
 * from the id property itself. Reading walks every key, keeps id, skips all others and checks that
 * id was found before it builds the object.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PersonRequestKodable : IKodable<PersonRequest> {
    override fun readValue(reader: JsonReader): PersonRequest {
        var id: String? = null

        reader.iterateObject { key ->
            when (key) {
                // If the id key appears twice, the later value overwrites the earlier one.
                PersonRequest::id.name -> id = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Passes the property name and the class name for the report on a missing id, before the
        // !! below treats id as set.
        propertyAssert(id, PersonRequest::id.name, "ru.obrorio.flighttaxi.services.network.models.req.PersonRequest")

        return PersonRequest(id = id!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PersonRequest) {
        writer.iterateObject(sequenceOf(
            objectProperty(PersonRequest::id.name, instance.id) {
                StringKodable.writeValue(it, instance.id)
            },
        ))
    }
}
