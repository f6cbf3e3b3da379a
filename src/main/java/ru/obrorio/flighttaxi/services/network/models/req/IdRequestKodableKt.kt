/*
 * Exposes IdRequestKodable as a $kodable extension on IdRequest's class, with a fixed JVM getter
 * name.
 */
@file:JvmName("IdRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@get:JvmName("IdRequestKodable_kodable")
val KClass<IdRequest>.`$kodable`: IKodable<IdRequest> get()= IdRequestKodable
