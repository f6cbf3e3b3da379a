/*
 * Makes BinancePaymentResponseKodable reachable from BinancePaymentResponse's KClass through an
 * extension function, under a fixed JVM class name.
 */
@file:JvmName("BinancePaymentResponseKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<BinancePaymentResponse>.BinancePaymentResponseKodable_kodable(): IKodable<BinancePaymentResponse> = BinancePaymentResponseKodable
