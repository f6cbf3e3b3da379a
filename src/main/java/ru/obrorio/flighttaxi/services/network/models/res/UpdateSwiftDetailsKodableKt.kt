/*
 * Lets callers get UpdateSwiftDetailsKodable through UpdateSwiftDetails::class.kodable(). The
 * JvmName keeps its JVM signature apart from the other kodable() extensions.
 */
@file:JvmName("UpdateSwiftDetailsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("UpdateSwiftDetailsKodable_kodable")
fun KClass<UpdateSwiftDetails>.kodable(): IKodable<UpdateSwiftDetails> = UpdateSwiftDetailsKodable
