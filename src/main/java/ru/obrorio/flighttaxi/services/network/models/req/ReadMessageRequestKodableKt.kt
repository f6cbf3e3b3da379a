/*
 * Exposes ReadMessageRequestKodable through the class reference, as in
 * ReadMessageRequest::class.kodable(), under a distinct JVM function name.
 */
@file:JvmName("ReadMessageRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("ReadMessageRequestKodable_kodable")
fun KClass<ReadMessageRequest>.kodable(): IKodable<ReadMessageRequest> = ReadMessageRequestKodable
