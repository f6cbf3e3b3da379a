/*
 * Exposes RemoteConfigEnvKodable as an extension on the RemoteConfigEnv class reference, so
 * RemoteConfigEnv::class.kodable() returns that parser.
 */
@file:JvmName("RemoteConfigEnvKodableKt")

package ru.obrorio.flighttaxi.core.config

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("RemoteConfigEnvKodable_kodable")
fun KClass<RemoteConfigEnv>.kodable(): IKodable<RemoteConfigEnv> = RemoteConfigEnvKodable
