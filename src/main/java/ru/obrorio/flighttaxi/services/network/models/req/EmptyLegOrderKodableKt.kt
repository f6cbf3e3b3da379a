/*
 * Lets callers fetch the order serializer through EmptyLegOrder::class.kodable().
 */
@file:JvmName("EmptyLegOrderKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("EmptyLegOrderKodable_kodable")
fun KClass<EmptyLegOrder>.kodable(): IKodable<EmptyLegOrder> = EmptyLegOrderKodable
