/*
 * Lets AirportSearchLocation::class.kodable() find the codec object, under its own JVM names for
 * the file and the function.
 */
@file:JvmName("AirportSearchLocationKodableKt")

package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("AirportSearchLocationKodable_kodable")
fun KClass<AirportSearchLocation>.kodable(): IKodable<AirportSearchLocation> = AirportSearchLocationKodable
