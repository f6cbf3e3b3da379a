/*
 * Reads and writes Date values as JSON strings with no zone offset, such as 2020-05-01T10:30:00,
 * in the JVM default time zone.
 */
package ru.obrorio.flighttaxi.services.network

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object DateKodable : IKodable<Date> {

    /**
     * Each call builds a fresh formatter, because SimpleDateFormat keeps mutable state and is not
     * thread-safe.
     */
    private fun formatter() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

    override fun readValue(reader: JsonReader): Date = formatter().parse(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: Date) {
        formatter().format(instance)
                .also(writer::writeString)
    }
}
