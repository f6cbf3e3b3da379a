// A small replacement for the outside kodatimes library, which is not available to this build.
package com.github.torrerix.kodatimes

import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * In the default time zone.
 */
fun Date.toDateTime(): DateTime = DateTime(this)

/**
 * Null when the text does not match the pattern.
 */
fun String.toDateTime(pattern: String): DateTime? =
    try {
        DateTimeFormat.forPattern(pattern).parseDateTime(this)
    } catch (e: IllegalArgumentException) {
        null
    }

fun Date.toLocalDate(): LocalDate = LocalDate.fromDateFields(this)

fun Date.toLocalTime(): LocalTime = LocalTime.fromDateFields(this)
