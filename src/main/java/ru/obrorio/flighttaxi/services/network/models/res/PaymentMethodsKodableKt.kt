/*
 * Lets PaymentMethods::class.kodable() return PaymentMethodsKodable, with fixed JVM names for the
 * file and the function.
 */
@file:JvmName("PaymentMethodsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PaymentMethodsKodable_kodable")
fun KClass<PaymentMethods>.kodable(): IKodable<PaymentMethods> = PaymentMethodsKodable
