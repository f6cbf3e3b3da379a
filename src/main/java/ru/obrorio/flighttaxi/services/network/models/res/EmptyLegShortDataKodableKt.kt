@file:JvmName("EmptyLegShortDataKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * Kodable for EmptyLegShortData
 */
internal fun KClass<EmptyLegShortData>.EmptyLegShortDataKodable_kodable(): IKodable<EmptyLegShortData> =
    EmptyLegShortDataKodable
