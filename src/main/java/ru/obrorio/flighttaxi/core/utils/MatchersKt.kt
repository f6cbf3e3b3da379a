/*
 * Regex of allowed Latin letters, digits, whitespace and punctuation.
 */
@file:JvmName("MatchersKt")

package ru.obrorio.flighttaxi.core.utils

val latinNumRegex = "[A-Za-z0-9s.,!@#$%^&*()№_~+-{}\\s]+$".toRegex()
