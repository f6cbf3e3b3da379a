/*
 * Lets PaymentMethodResponse::class.kodable() return PaymentMethodResponseKodable, with fixed JVM
 * names for the file and the function.
 */
@file:JvmName("PaymentMethodResponseKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PaymentMethodResponseKodable_kodable")
fun KClass<PaymentMethodResponse>.kodable(): IKodable<PaymentMethodResponse> = PaymentMethodResponseKodable
