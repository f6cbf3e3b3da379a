/*
 * Exposes the SwiftDetails codec as SwiftDetails::class.kodable().
 */
@file:JvmName("SwiftDetailsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * The distinct JVM name stops clashes with the sibling kodable() extensions in this package.
 */
@JvmName("SwiftDetailsKodable_kodable")
fun KClass<SwiftDetails>.kodable(): IKodable<SwiftDetails> = SwiftDetailsKodable
