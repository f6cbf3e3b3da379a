/*
 * Makes GooglePayAllowedMethodParameter::class.kodable() return the hand-written codec, under a
 * fixed JVM name.
 */
@file:JvmName("GooglePayAllowedMethodParameterKodableKt")

package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("GooglePayAllowedMethodParameterKodable_kodable")
fun KClass<GooglePayAllowedMethodParameter>.kodable(): IKodable<GooglePayAllowedMethodParameter> =
    GooglePayAllowedMethodParameterKodable
