/*
 * Reads and writes a PassportRequest as a JSON object. Reading gathers the known keys into
 * nullable locals and builds the request after the object ends. Writing emits the five fields in a
 * fixed order, each through the same codec used to read it.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable

import ru.obrorio.flighttaxi.services.network.DocumentTypeCustomKodable
import ru.obrorio.flighttaxi.services.network.ExcludeDateKodeble
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType

object PassportRequestKodable : IKodable<PassportRequest> {

    override fun readValue(reader: JsonReader): PassportRequest {
        // Every field starts as null, so a key that is missing from the JSON, or given as null,
        // reaches the constructor as null.
        var country_iso3: String? = null
        var type: DocumentType? = null
        var number: String? = null
        var issued_date: Date? = null
        var expire_date: Date? = null
        // Keys may arrive in any order. An unknown key has its value skipped so the reader stays
        // positioned at the next key. A repeated key overwrites the earlier value.
        reader.iterateObject { key ->
            when (key) {
                "number" -> number = StringKodable.readValueOrNull(reader)
                "expire_date" -> expire_date = ExcludeDateKodeble.readValueOrNull(reader)
                "type" -> type = DocumentTypeCustomKodable.readValueOrNull(reader)
                "country_iso3" -> country_iso3 = StringKodable.readValueOrNull(reader)
                "issued_date" -> issued_date = ExcludeDateKodeble.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // The constructor takes its arguments in this order, not the read order above:
        // country_iso3, type, number, issued_date, expire_date.
        return PassportRequest(country_iso3, type, number, issued_date, expire_date)
    }

    override fun writeValue(writer: JsonWriter, instance: PassportRequest) {
        writer.iterateObject(sequenceOf(
            objectProperty("country_iso3", instance.country_iso3) { StringKodable.writeValueOrNull(this, instance.country_iso3) },
            objectProperty("type", instance.type) { DocumentTypeCustomKodable.writeValueOrNull(this, instance.type) },
            objectProperty("number", instance.number) { StringKodable.writeValueOrNull(this, instance.number) },
            objectProperty("issued_date", instance.issued_date) { ExcludeDateKodeble.writeValueOrNull(this, instance.issued_date) },
            objectProperty("expire_date", instance.expire_date) { ExcludeDateKodeble.writeValueOrNull(this, instance.expire_date) }
        ))
    }
}
