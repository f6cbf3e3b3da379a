/*
 * Extension that returns the hand-written serializer from the class reference, as in
 * CalculateEmptyLegOrder::class.kodable().
 */
@file:JvmName("CalculateEmptyLegOrderKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("CalculateEmptyLegOrderKodable_kodable")
fun KClass<CalculateEmptyLegOrder>.kodable(): IKodable<CalculateEmptyLegOrder> = CalculateEmptyLegOrderKodable
