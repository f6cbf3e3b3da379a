/*
 * Exposes CreateCouponByCodeRequestKodable as an extension on the model's KClass, so callers can
 * write CreateCouponByCodeRequest::class.kodable().
 */
@file:JvmName("CreateCouponByCodeRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("CreateCouponByCodeRequestKodable_kodable")
fun KClass<CreateCouponByCodeRequest>.kodable(): IKodable<CreateCouponByCodeRequest> =
    CreateCouponByCodeRequestKodable
