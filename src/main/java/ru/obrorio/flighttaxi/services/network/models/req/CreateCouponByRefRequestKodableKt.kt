/*
 * Lets callers obtain the serializer as CreateCouponByRefRequest::class.kodable() through an
 * extension on the model's KClass.
 */
@file:JvmName("CreateCouponByRefRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("CreateCouponByRefRequestKodable_kodable")
fun KClass<CreateCouponByRefRequest>.kodable(): IKodable<CreateCouponByRefRequest> =
    CreateCouponByRefRequestKodable
