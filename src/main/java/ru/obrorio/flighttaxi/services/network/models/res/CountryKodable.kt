/*
 * Converts a Country to and from a JSON object. readValue gathers the iso3, name and is_active
 * keys into nullable locals, in any order, and checks each one with propertyAssert before it
 * constructs Country. writeValue writes the same keys through the StringKodable and BooleanKodable
 * serializers. In both directions the Kotlin property isActive maps to the JSON key is_active.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object CountryKodable : IKodable<Country> {

    override fun readValue(reader: JsonReader): Country {
        // A key missing from the object leaves its local null, and a repeated key keeps the last
        // value read.
        var iso3Local: String? = null
        var nameLocal: String? = null
        var isActiveLocal: Boolean? = null

        reader.iterateObject {

            // Any other key has its value skipped, which keeps the reader in step with the next
            // key.
            when (it) {
                "iso3" -> iso3Local = StringKodable.readValueOrNull(reader)
                "name" -> nameLocal = StringKodable.readValueOrNull(reader)
                "is_active" -> isActiveLocal = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(iso3Local, "iso3", "ru.obrorio.flighttaxi.services.network.models.res.Country")
        propertyAssert(nameLocal, "name", "ru.obrorio.flighttaxi.services.network.models.res.Country")
        propertyAssert(isActiveLocal, "isActive", "ru.obrorio.flighttaxi.services.network.models.res.Country")

        // These non-null unwraps come after the three propertyAssert checks above, each of which
        // receives the property's name and the model's full class name.
        return Country(iso3Local!!, nameLocal!!, isActiveLocal!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Country) {
        writer.iterateObject(sequenceOf(

                objectProperty(
                        propertyName = "iso3",
                        instance = instance.iso3,
                        instanceValueSerializer = { StringKodable.writeValue(this, instance.iso3) }
                ),

                objectProperty(
                        propertyName = "name",
                        instance = instance.name,
                        instanceValueSerializer = { StringKodable.writeValue(this, instance.name) }
                ),

                objectProperty(
                        propertyName = "is_active",
                        instance = instance.isActive,
                        instanceValueSerializer = { BooleanKodable.writeValue(this, instance.isActive) }
                )
        ))
    }

}
