/*
 * Returns the AircraftTypeWithImagesKodable object from an extension on
 * KClass<AircraftTypeWithImages>; JvmName fixes the generated JVM class name.
 */
@file:JvmName("AircraftTypeWithImagesKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<AircraftTypeWithImages>.`AircraftTypeWithImagesKodable_kodable`(): IKodable<AircraftTypeWithImages> =
    `ru`.`obrorio`.`flighttaxi`.`services`.`network`.`models`.`res`.`AircraftTypeWithImagesKodable`
