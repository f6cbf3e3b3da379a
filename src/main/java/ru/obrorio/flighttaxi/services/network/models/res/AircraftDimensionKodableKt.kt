/*
 * Makes AircraftDimensionKodable reachable as AircraftDimension::class.kodable(), under its own
 * JVM name.
 */
@file:JvmName("AircraftDimensionKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("AircraftDimensionKodable_kodable")
fun KClass<AircraftDimension>.kodable(): IKodable<AircraftDimension> = AircraftDimensionKodable
