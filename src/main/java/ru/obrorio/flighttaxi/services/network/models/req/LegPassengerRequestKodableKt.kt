/*
 * Lets LegPassengerRequest::class return its serializer object, LegPassengerRequestKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@Suppress("UNCHECKED_CAST")
fun KClass<LegPassengerRequest>.LegPassengerRequestKodable_kodable(): IKodable<LegPassengerRequest> =
    LegPassengerRequestKodable
