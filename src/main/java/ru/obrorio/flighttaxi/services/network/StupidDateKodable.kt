/*
 * Converts Date values to and from JSON strings in the yyyy-MM-dd HH:mm:ss form, using the English
 * locale and the JVM default time zone.
 */
package ru.obrorio.flighttaxi.services.network

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object StupidDateKodable : IKodable<Date> {
    /**
     * A new SimpleDateFormat is built on each call because instances hold mutable state and are
     * not thread-safe.
     */
    private fun formatter() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * A string that does not match the pattern makes parse throw ParseException.
     */
    override fun readValue(reader: JsonReader): Date = formatter().parse(reader.readString())
    override fun writeValue(writer: JsonWriter, instance: Date) {
        writer.writeString(formatter().format(instance))
    }

}
