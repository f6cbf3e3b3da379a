/*
 * Exposes CouponStatusKodable as CouponStatus::class.kodable(), with a distinct JVM method name.
 */
@file:JvmName("CouponStatusKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("CouponStatusKodable_kodable")
fun KClass<CouponStatus>.kodable(): IKodable<CouponStatus> = CouponStatusKodable
