/*
 * Extension on the GooglePayAllowedMethod class reference that returns the singleton kodable
 * object for JSON conversion.
 */
@file:JvmName("GooglePayAllowedMethodKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<GooglePayAllowedMethod>.GooglePayAllowedMethodKodable_kodable(): IKodable<GooglePayAllowedMethod> =
	GooglePayAllowedMethodKodable
