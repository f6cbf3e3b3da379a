/*
 * Lets GooglePayParams::class reach its kodable through a fixed JVM-named extension.
 */
@file:JvmName("GooglePayParamsKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<GooglePayParams>.GooglePayParamsKodable_kodable(): IKodable<GooglePayParams> = GooglePayParamsKodable
