/*
 * Exposes CouponKodable as Coupon::class.kodable() under a Coupon-specific JVM name.
 */
@file:JvmName("CouponKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("CouponKodable_kodable")
fun KClass<Coupon>.kodable(): IKodable<Coupon> = CouponKodable
