/*
 * Exposes AircraftWithImagesKodable as a kodable() extension on the AircraftWithImages class
 * reference.
 */
@file:JvmName("AircraftWithImagesKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AircraftWithImagesKodable_kodable")
fun KClass<AircraftWithImages>.kodable(): IKodable<AircraftWithImages> = AircraftWithImagesKodable
