/*
 * Exposes ResponseWithValueKodable as ResponseWithValue::class.kodable() for code that starts from
 * the class.
 */
@file:JvmName("ResponseWithValueKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("ResponseWithValueKodable_kodable")
fun KClass<ResponseWithValue>.kodable(): IKodable<ResponseWithValue> = ResponseWithValueKodable
