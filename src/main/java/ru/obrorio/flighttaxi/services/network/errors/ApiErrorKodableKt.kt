/*
 * Makes ApiError::class.kodable() return ApiErrorKodable; JvmName keeps it apart from other erased
 * KClass.kodable extensions.
 */
package ru.obrorio.flighttaxi.services.network.errors

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("ApiErrorKodable_kodable")
fun KClass<ApiError>.kodable(): IKodable<ApiError> = ApiErrorKodable
