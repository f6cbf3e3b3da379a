/*
 * Lets callers reach PaymentSignInMethodKodable from the class reference, as
 * PaymentSignInMethod::class.kodable().
 */
@file:JvmName("PaymentSignInMethodKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PaymentSignInMethodKodable_kodable")
fun KClass<PaymentSignInMethod>.kodable(): IKodable<PaymentSignInMethod> = PaymentSignInMethodKodable
