/*
 * Returns OrderInfoKodable for OrderInfo::class.OrderInfoKodable_kodable() calls from the class
 * reference.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<OrderInfo>.OrderInfoKodable_kodable(): IKodable<OrderInfo> = OrderInfoKodable
