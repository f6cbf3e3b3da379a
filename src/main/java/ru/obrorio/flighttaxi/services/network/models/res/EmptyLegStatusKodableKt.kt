@file:JvmName("EmptyLegStatusKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * Kodable for EmptyLegStatus
 */
internal fun KClass<EmptyLegStatus>.EmptyLegStatusKodable_kodable(): IKodable<EmptyLegStatus> =
    EmptyLegStatusKodable
