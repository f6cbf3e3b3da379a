/*
 * Returns the PopularDirection codec; the JvmName avoids a JVM signature clash with other
 * kodable() extensions.
 */
@file:JvmName("PopularDirectionKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PopularDirectionKodable_kodable")
fun KClass<PopularDirection>.kodable(): IKodable<PopularDirection> = PopularDirectionKodable
