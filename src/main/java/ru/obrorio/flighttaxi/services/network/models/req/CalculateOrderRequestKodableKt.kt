/*
 * Returns CalculateOrderRequestKodable from the class reference, as
 * CalculateOrderRequest::class.CalculateOrderRequestKodable_kodable().
 */
@file:JvmName("CalculateOrderRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

inline fun KClass<CalculateOrderRequest>.CalculateOrderRequestKodable_kodable(): IKodable<CalculateOrderRequest> = CalculateOrderRequestKodable
