/*
 * Exposes ExcludeDateRequestKodable as a $kodable extension on the ExcludeDateRequest class, with
 * a fixed JVM getter name.
 */
@file:JvmName("ExcludeDateRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@get:JvmName("ExcludeDateRequestKodable_kodable")
val KClass<ExcludeDateRequest>.`$kodable`: IKodable<ExcludeDateRequest> get()= ExcludeDateRequestKodable
