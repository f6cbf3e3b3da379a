/*
 * Lets Order::class reach the OrderKodable singleton through an extension function.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

public fun KClass<Order>.OrderKodable_kodable(): IKodable<Order> = OrderKodable
