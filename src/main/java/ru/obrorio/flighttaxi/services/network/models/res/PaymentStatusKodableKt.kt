/*
 * Lets PaymentStatus::class.kodable() return PaymentStatusKodable, with fixed JVM names for the
 * file and the function.
 */
@file:JvmName("PaymentStatusKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PaymentStatusKodable_kodable")
fun KClass<PaymentStatus>.kodable(): IKodable<PaymentStatus> = PaymentStatusKodable
