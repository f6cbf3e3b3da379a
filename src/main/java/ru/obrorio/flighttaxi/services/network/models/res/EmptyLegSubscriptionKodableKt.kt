@file:JvmName("EmptyLegSubscriptionKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * Kodable for EmptyLegSubscription
 */
internal fun KClass<EmptyLegSubscription>.EmptyLegSubscriptionKodable_kodable(): IKodable<EmptyLegSubscription> =
    EmptyLegSubscriptionKodable
