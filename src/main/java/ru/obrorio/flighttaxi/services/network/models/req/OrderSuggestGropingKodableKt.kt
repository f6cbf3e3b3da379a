/*
 * Gives OrderSuggestGroping::class an extension that returns the OrderSuggestGropingKodable
 * singleton, in the same way as the other lookup files.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

public fun KClass<OrderSuggestGroping>.OrderSuggestGropingKodable_kodable(): IKodable<OrderSuggestGroping> =
	OrderSuggestGropingKodable
