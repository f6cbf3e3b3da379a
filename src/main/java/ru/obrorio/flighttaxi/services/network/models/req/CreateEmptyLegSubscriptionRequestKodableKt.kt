/*
 * Exposes CreateEmptyLegSubscriptionRequestKodable through a kodable() extension on the request's
 * KClass, under an explicit JVM name.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("CreateEmptyLegSubscriptionRequestKodable_kodable")
fun KClass<CreateEmptyLegSubscriptionRequest>.kodable(): IKodable<CreateEmptyLegSubscriptionRequest> =
    CreateEmptyLegSubscriptionRequestKodable
