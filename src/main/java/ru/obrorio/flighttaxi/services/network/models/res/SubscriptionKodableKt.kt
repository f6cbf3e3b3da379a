/*
 * Exposes SubscriptionKodable as the reader for Subscription through its KClass.
 */
@file:JvmName("SubscriptionKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Subscription>.SubscriptionKodable_kodable(): IKodable<Subscription> = SubscriptionKodable
