@file:JvmName("DealPointsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

/**
 * IKodable accessor for DealPoints
 */
@JvmName("DealPointsKodable_kodable")
public fun KClass<DealPoints>.kodable(): IKodable<DealPoints> =
    ru.obrorio.flighttaxi.services.network.models.res.DealPointsKodable
