/*
 * Lets callers get the coder as VerifyEmailRequest::class.kodable(), with a JVM name distinct from
 * the other kodable() extensions.
 */
@file:JvmName("VerifyEmailRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("VerifyEmailRequestKodable_kodable")
fun KClass<VerifyEmailRequest>.kodable(): IKodable<VerifyEmailRequest> = VerifyEmailRequestKodable
