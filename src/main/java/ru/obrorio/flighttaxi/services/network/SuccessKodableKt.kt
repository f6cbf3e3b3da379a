/*
 * Lets Success::class.kodable() return the SuccessKodable codec.
 */
@file:JvmName("SuccessKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * A distinct JVM name avoids signature clashes with other KClass.kodable() extensions.
 */
@JvmName("SuccessKodable_kodable")
fun KClass<Success>.kodable(): IKodable<Success> = SuccessKodable
