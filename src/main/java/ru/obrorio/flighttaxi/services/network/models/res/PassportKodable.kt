/*
 * Converts Passport to and from a JSON object. readValue collects each known key into a nullable
 * local and skips unknown keys. It then checks the four required fields with propertyAssert and
 * unwraps them into the constructor, while id, expire_date and photo may stay null. writeValue
 * reads the snake_case fields of instance.Out() and writes six keys, using the OrNull writers only
 * for id and expire_date.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.DocumentTypeCustomKodable
import ru.obrorio.flighttaxi.services.network.ExcludeDateKodeble

object PassportKodable : IKodable<Passport> {

    override fun readValue(reader: JsonReader): Passport {

        var id: String? = null
        var countryIso: String? = null
        var number: String? = null
        var issuedDate: Date? = null
        var expireDate: Date? = null
        var photo: String? = null
        var type: DocumentType? = null

        // Key order in the input does not matter because each branch just reassigns its local, so
        // a repeated key keeps its last value. skipValue moves the reader past the value of any
        // key not mapped here.
        reader.iterateObject {
            when (it) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "country_iso3" -> countryIso = StringKodable.readValueOrNull(reader)
                "number" -> number = StringKodable.readValueOrNull(reader)
                "issued_date" -> issuedDate = ExcludeDateKodeble.readValueOrNull(reader)
                "expire_date" -> expireDate = ExcludeDateKodeble.readValueOrNull(reader)
                "photo" -> photo = StringKodable.readValueOrNull(reader)
                "type" -> type = DocumentTypeCustomKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // These checks pass the property name and the class name for each required field, ahead of
        // the !! unwraps in the constructor call below.
        countryIso.propertyAssert("countryIso", "ru.obrorio.flighttaxi.services.network.models.res.Passport")
        number.propertyAssert("number", "ru.obrorio.flighttaxi.services.network.models.res.Passport")
        issuedDate.propertyAssert("issuedDate", "ru.obrorio.flighttaxi.services.network.models.res.Passport")
        type.propertyAssert("type", "ru.obrorio.flighttaxi.services.network.models.res.Passport")

        return Passport(
            id = id,
            countryIso = countryIso!!,
            number = number!!,
            issuedDate = issuedDate!!,
            expireDate = expireDate,
            photo = photo,
            type = type!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Passport) {

        // Out() supplies the fields under their wire names, so the keys written here match the
        // keys readValue accepts; for example, country_iso3 written here is read back into
        // countryIso.
        val out = instance.Out()

        writer.iterateObject(
            sequenceOf(
                objectProperty("id", out.id) {
                    StringKodable.writeValueOrNull(this, out.id)
                },
                objectProperty("country_iso3", out.country_iso3) {
                    StringKodable.writeValue(this, out.country_iso3)
                },
                objectProperty("type", out.type) {
                    DocumentTypeCustomKodable.writeValue(this, out.type)
                },
                objectProperty("number", out.number) {
                    StringKodable.writeValue(this, out.number)
                },
                objectProperty("issued_date", out.issued_date) {
                    ExcludeDateKodeble.writeValue(this, out.issued_date)
                },
                objectProperty("expire_date", out.expire_date) {
                    ExcludeDateKodeble.writeValueOrNull(this, out.expire_date)
                }
            )
        )
    }
}
