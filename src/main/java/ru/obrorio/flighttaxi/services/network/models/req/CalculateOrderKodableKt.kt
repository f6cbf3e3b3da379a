/*
 * Extension that gives the serializer for CalculateOrder from its class reference, as in
 * CalculateOrder::class.kodable().
 */
@file:JvmName("CalculateOrderKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("CalculateOrderKodable_kodable")
fun KClass<CalculateOrder>.kodable(): IKodable<CalculateOrder> = CalculateOrderKodable
