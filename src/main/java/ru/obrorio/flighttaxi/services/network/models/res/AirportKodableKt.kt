/*
 * Exposes AirportKodable as the codec for Airport through an extension on KClass<Airport>.
 */
@file:JvmName("AirportKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<Airport>.AirportKodable_kodable(): IKodable<Airport> = AirportKodable
