/*
 * Lets callers get CityKodable from City::class through the kodable() extension.
 */
@file:JvmName("CityKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("CityKodable_kodable")
fun KClass<City>.kodable(): IKodable<City> = CityKodable
