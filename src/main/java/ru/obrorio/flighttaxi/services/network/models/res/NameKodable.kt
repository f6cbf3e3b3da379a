/*
 * Converts Name to and from a JSON object whose keys use snake_case, such as first_name. Reading
 * collects the three keys in any order and skips the others, while writing emits them as a
 * sequence of object properties.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object NameKodable : IKodable<Name> {
    override fun readValue(reader: JsonReader): Name {
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null

        reader.iterateObject {
            when (it) {
                "first_name" -> firstName = StringKodable.readValueOrNull(reader)
                "last_name" -> lastName = StringKodable.readValueOrNull(reader)
                "middle_name" -> middleName = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only firstName is checked, and the assert uses the Kotlin property name, not the JSON
        // key. If last_name or middle_name is absent, that field is left null.
        propertyAssert(firstName, "firstName", "ru.obrorio.flighttaxi.services.network.models.res.Name")

        return Name(
            firstName = firstName!!,
            lastName = lastName,
            middleName = middleName
        )
    }

    /**
     * Writes the properties in the fixed order first_name, last_name, middle_name. firstName is
     * non-null, so it uses writeValue, while the nullable names go through writeValueOrNull.
     */
    override fun writeValue(writer: JsonWriter, instance: Name) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("first_name", instance.firstName) {
                    StringKodable.writeValue(this, instance.firstName)
                },
                objectProperty("last_name", instance.lastName) {
                    StringKodable.writeValueOrNull(this, instance.lastName)
                },
                objectProperty("middle_name", instance.middleName) {
                    StringKodable.writeValueOrNull(this, instance.middleName)
                }
            )
        )
    }
}
