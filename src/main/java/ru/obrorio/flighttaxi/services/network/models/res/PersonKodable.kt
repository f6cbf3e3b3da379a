/*
 * Converts Person to and from JSON objects. readValue gathers each recognised key into a nullable
 * local and checks the required ones, and only then builds the Person. writeValue emits a fixed
 * set of keys through objectProperty, and nested values go through their own codecs.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.DateKodable
import ru.obrorio.flighttaxi.services.network.ExcludeDateKodeble

object PersonKodable : IKodable<Person> {

    override fun readValue(reader: JsonReader): Person {
        var id: String? = null
        var name: Name? = null
        var type: PersonType? = null
        var birthDate: Date? = null
        var gender: PersonGender? = null
        var isPet: Boolean? = null

        // Keys may come in any order. A repeated key overwrites the earlier value, and keys not
        // matched below are skipped with skipValue.
        reader.iterateObject {
            when (it) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "name" -> name = NameKodable.readValueOrNull(reader)
                "type" -> type = PersonTypeKodable.readValueOrNull(reader)
                "birth_date" -> birthDate = ExcludeDateKodeble.readValueOrNull(reader)
                "gender" -> gender = PersonGenderKodable.readValueOrNull(reader)
                "is_pet" -> isPet = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // id is the one field left unchecked, so it may stay null and is passed to Person as read.
        // The checks use Kotlin property names such as birthDate, not JSON keys such as
        // birth_date.
        name.propertyAssert("name", "ru.obrorio.flighttaxi.services.network.models.res.Person")
        type.propertyAssert("type", "ru.obrorio.flighttaxi.services.network.models.res.Person")
        birthDate.propertyAssert("birthDate", "ru.obrorio.flighttaxi.services.network.models.res.Person")
        gender.propertyAssert("gender", "ru.obrorio.flighttaxi.services.network.models.res.Person")
        isPet.propertyAssert("isPet", "ru.obrorio.flighttaxi.services.network.models.res.Person")

        // Each !! throws NullPointerException if its value is still null at this point.
        return Person(id, name!!, type!!, birthDate!!, gender!!, isPet!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Person) {
        // Keys are written in the order id, type, name, birth_date, gender. Each lambda gets the
        // writer as this, and birth_date is written through DateKodable.
        instance.Out().also { out ->
            writer.iterateObject(
                sequenceOf(

                    objectProperty("id", out.id) { StringKodable.writeValue(this, out.id) },

                    objectProperty("type", out.type) { PersonTypeKodable.writeValue(this, out.type) },

                    objectProperty("name", out.name) { NameKodable.writeValue(this, out.name) },

                    objectProperty("birth_date", out.birth_date) { DateKodable.writeValue(this, out.birth_date) },

                    objectProperty("gender", out.gender) { PersonGenderKodable.writeValue(this, out.gender) }
                )
            )
        }
    }
}
