/*
 * Exposes ExcludeTimeRequestKodable as a $kodable extension on the ExcludeTimeRequest class, with
 * a fixed JVM getter name.
 */
@file:JvmName("ExcludeTimeRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@get:JvmName("ExcludeTimeRequestKodable_kodable")
val KClass<ExcludeTimeRequest>.`$kodable`: IKodable<ExcludeTimeRequest> get()= ExcludeTimeRequestKodable
