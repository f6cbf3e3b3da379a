// A small replacement for the outside kodatimes library, which is not available to this build.
package com.github.torrerix.kodatimes

import org.joda.time.Period

val Int.hours: Period
    get() = Period.hours(this)

fun Int.hours(): Period = Period.hours(this)

fun Int.months(): Period = Period.months(this)

fun Int.years(): Period = Period.years(this)
