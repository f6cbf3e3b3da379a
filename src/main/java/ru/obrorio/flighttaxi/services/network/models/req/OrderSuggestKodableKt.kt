/*
 * Lets OrderSuggest::class.kodable() return the OrderSuggestKodable singleton.
 */
@file:JvmName("OrderSuggestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("OrderSuggestKodable_kodable")
fun KClass<OrderSuggest>.kodable(): IKodable<OrderSuggest> = OrderSuggestKodable
