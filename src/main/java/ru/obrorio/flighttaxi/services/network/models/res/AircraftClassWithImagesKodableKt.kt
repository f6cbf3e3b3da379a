/*
 * Makes AircraftClassWithImagesKodable reachable as AircraftClassWithImages::class.kodable().
 */
@file:JvmName("AircraftClassWithImagesKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * All the kodable() extensions erase to the same KClass parameter on the JVM, so this explicit
 * name keeps them from clashing.
 */
@JvmName("AircraftClassWithImagesKodable_kodable")
fun KClass<AircraftClassWithImages>.kodable(): IKodable<AircraftClassWithImages> = AircraftClassWithImagesKodable
