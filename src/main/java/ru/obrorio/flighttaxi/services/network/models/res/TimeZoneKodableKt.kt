/*
 * Gives callers TimeZoneKodable through TimeZone::class.kodable(), so they can look up the codec
 * from the type.
 */
@file:JvmName("TimeZoneKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("TimeZoneKodable_kodable")
fun KClass<TimeZone>.kodable(): IKodable<TimeZone> = TimeZoneKodable
