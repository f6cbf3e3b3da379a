/*
 * Exposes AirportLocationKodable as an extension on AirportLocation's KClass, under a fixed JVM
 * class name.
 */
@file:JvmName("AirportLocationKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<AirportLocation>.AirportLocationKodable_kodable(): IKodable<AirportLocation> = AirportLocationKodable
