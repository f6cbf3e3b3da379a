/*
 * Lets callers obtain FoodKodable from the Food class reference through an extension function.
 */
@file:JvmName("FoodKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<Food>.FoodKodable_kodable(): IKodable<Food> = FoodKodable
