/*
 * Makes AircraftFoodKodable reachable as AircraftFood::class.kodable(), under its own JVM name.
 */
@file:JvmName("AircraftFoodKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("AircraftFoodKodable_kodable")
fun KClass<AircraftFood>.kodable(): IKodable<AircraftFood> = AircraftFoodKodable
