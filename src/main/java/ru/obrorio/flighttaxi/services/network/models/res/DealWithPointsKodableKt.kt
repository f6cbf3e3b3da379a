/*
 * Lets callers reach the DealWithPoints reader through DealWithPoints::class.kodable(), which
 * returns the single DealWithPointsKodable object.
 */
@file:JvmName("DealWithPointsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("DealWithPointsKodable_kodable")
fun KClass<DealWithPoints>.kodable(): IKodable<DealWithPoints> = DealWithPointsKodable
