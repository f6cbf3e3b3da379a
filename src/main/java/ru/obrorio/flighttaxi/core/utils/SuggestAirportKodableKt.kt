/*
 * Exposes SuggestAirportKodable as an extension on the SuggestAirport class, under a fixed JVM
 * class name.
 */
@file:JvmName("SuggestAirportKodableKt")

package ru.obrorio.flighttaxi.core.utils

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<SuggestAirport>.SuggestAirportKodable_kodable(): IKodable<SuggestAirport> = SuggestAirportKodable
