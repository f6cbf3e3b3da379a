/*
 * Lets LegStatus::class reach the LegStatusKodable singleton through an extension function.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

public fun KClass<LegStatus>.LegStatusKodable_kodable(): IKodable<LegStatus> = LegStatusKodable
