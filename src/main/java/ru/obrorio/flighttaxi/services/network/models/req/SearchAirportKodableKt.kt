/*
 * Returns SearchAirportKodable from SearchAirport::class.kodable(), under its own JVM method name.
 */
@file:JvmName("SearchAirportKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("SearchAirportKodable_kodable")
fun KClass<SearchAirport>.kodable(): IKodable<SearchAirport> = SearchAirportKodable
