/*
 * Maps CardPaymentResponse::class to CardPaymentResponseKodable, so kodable() on that class
 * returns this singleton.
 */
@file:JvmName("CardPaymentResponseKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("CardPaymentResponseKodable_kodable")
fun KClass<CardPaymentResponse>.kodable(): IKodable<CardPaymentResponse> = CardPaymentResponseKodable
