/*
 * Publishes HotOfferKodable as HotOffer::class.kodable(), with fixed JVM class and method names.
 */
@file:JvmName("HotOfferKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("HotOfferKodable_kodable")
fun KClass<HotOffer>.kodable(): IKodable<HotOffer> = HotOfferKodable
