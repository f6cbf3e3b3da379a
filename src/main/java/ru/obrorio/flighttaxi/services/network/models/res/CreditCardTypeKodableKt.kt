/*
 * Exposes CreditCardTypeKodable as CreditCardType::class.kodable() under a CreditCardType-specific
 * JVM name.
 */
@file:JvmName("CreditCardTypeKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("CreditCardTypeKodable_kodable")
fun KClass<CreditCardType>.kodable(): IKodable<CreditCardType> = CreditCardTypeKodable
