/*
 * Reads and writes Date values as JSON strings that end in a numeric zone offset, such as
 * 2020-05-01T10:30:00+0300, so a parsed Date holds the absolute instant.
 */
package ru.obrorio.flighttaxi.services.network

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object DateKodableWithZone : IKodable<Date> {

    /**
     * Formatting writes the offset of the JVM default time zone.
     */
    private fun formatter() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)

    override fun readValue(reader: JsonReader): Date = formatter().parse(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: Date) {
        formatter().format(instance)
                .also(writer::writeString)
    }
}
