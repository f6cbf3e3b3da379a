// A small replacement for the outside kodatimes library, which is not available to this build.
package com.github.torrerix.kodatimes

import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.Period

/**
 * The interval's start, then every day after it, while before the end (the end is excluded).
 */
fun Interval.days(): Sequence<DateTime> = steps(Period.days(1))

/**
 * The interval's start, then every step minutes after it, while before the end.
 */
fun Interval.minutes(step: Int): Sequence<DateTime> = steps(Period.minutes(step))

private fun Interval.steps(step: Period): Sequence<DateTime> =
    generateSequence(start) { it.plus(step) }.takeWhile { it.isBefore(end) }
