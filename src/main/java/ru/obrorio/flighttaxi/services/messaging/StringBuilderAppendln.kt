package ru.obrorio.flighttaxi.services.messaging

/**
 * A line break in a message text; stands in for the standard appendln, which this Kotlin no longer
 * allows.
 */
internal fun StringBuilder.appendln(): StringBuilder = appendLine()
