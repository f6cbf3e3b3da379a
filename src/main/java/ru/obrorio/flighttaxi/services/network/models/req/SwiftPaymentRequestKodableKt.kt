/*
 * Lets callers get the coder as SwiftPaymentRequest::class.kodable(); the JvmName keeps it apart
 * from the other erased KClass extensions.
 */
@file:JvmName("SwiftPaymentRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("SwiftPaymentRequestKodable_kodable")
fun KClass<SwiftPaymentRequest>.kodable(): IKodable<SwiftPaymentRequest> = SwiftPaymentRequestKodable
