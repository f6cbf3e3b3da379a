/*
 * Exposes PaymentMethodTypeKodable as an extension on the enum's KClass, so
 * PaymentMethodType::class.kodable() returns that serializer.
 */
@file:JvmName("PaymentMethodTypeKodableKt")

package ru.obrorio.flighttaxi.ui.customviews

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("PaymentMethodTypeKodable_kodable")
fun KClass<PaymentMethodType>.kodable(): IKodable<PaymentMethodType> = PaymentMethodTypeKodable
