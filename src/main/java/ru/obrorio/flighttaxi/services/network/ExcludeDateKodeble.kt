/*
 * Converts a Date to and from a "yyyy-MM-dd" string. Writing drops the time of day, and reading
 * yields midnight in the default time zone.
 */
package ru.obrorio.flighttaxi.services.network

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object ExcludeDateKodeble : IKodable<Date> {

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe.
     */
    private fun formatter() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    override fun readValue(reader: JsonReader): Date {
        return formatter().parse(reader.readString())
    }

    override fun writeValue(writer: JsonWriter, instance: Date) {
        writer.writeString(formatter().format(instance))
    }
}
