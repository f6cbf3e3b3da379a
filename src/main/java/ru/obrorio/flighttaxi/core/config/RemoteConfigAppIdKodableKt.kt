/*
 * Exposes RemoteConfigAppIdKodable as an extension on the RemoteConfigAppId class reference, so
 * RemoteConfigAppId::class.kodable() returns that parser.
 */
@file:JvmName("RemoteConfigAppIdKodableKt")

package ru.obrorio.flighttaxi.core.config

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("RemoteConfigAppIdKodable_kodable")
fun KClass<RemoteConfigAppId>.kodable(): IKodable<RemoteConfigAppId> = RemoteConfigAppIdKodable
