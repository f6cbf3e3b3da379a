/*
 * Exposes CurrencyKodable as Currency::class.kodable() with a distinct JVM name.
 */
@file:JvmName("CurrencyKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("CurrencyKodable_kodable")
fun KClass<Currency>.kodable(): IKodable<Currency> = CurrencyKodable
