@file:JvmName("DealKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

/**
 * IKodable accessor for Deal
 */
@JvmName("DealKodable_kodable")
public fun KClass<Deal>.kodable(): IKodable<Deal> =
    ru.obrorio.flighttaxi.services.network.models.res.DealKodable
