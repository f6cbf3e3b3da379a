/*
 * Attaches FoodSuggestKodable, the IKodable for FoodSuggest, to the FoodSuggest class reference.
 */
@file:JvmName("FoodSuggestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<FoodSuggest>.FoodSuggestKodable_kodable(): IKodable<FoodSuggest> = FoodSuggestKodable
