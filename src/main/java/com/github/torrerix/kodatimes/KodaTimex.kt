// A small replacement for the outside kodatimes library, which is not available to this build.
package com.github.torrerix.kodatimes

import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period

/**
 * The conversions as plain functions, for callers that don't use the extensions.
 */
object KodaTimex {
    fun toDateTime(date: Date): DateTime = date.toDateTime()

    fun toDateTime(text: String, pattern: String): DateTime? = text.toDateTime(pattern)

    fun toLocalDate(date: Date): LocalDate = date.toLocalDate()

    fun months(count: Int): Period = count.months()
}
