/*
 * Makes GooglePayMerchantInfo::class.kodable() return the GooglePayMerchantInfoKodable singleton,
 * under a fixed JVM name.
 */
@file:JvmName("GooglePayMerchantInfoKodableKt")

package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("GooglePayMerchantInfoKodable_kodable")
fun KClass<GooglePayMerchantInfo>.kodable(): IKodable<GooglePayMerchantInfo> =
    GooglePayMerchantInfoKodable
