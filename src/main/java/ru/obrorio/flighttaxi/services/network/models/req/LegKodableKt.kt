/*
 * Maps the Leg class reference to its LegKodable serializer object.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@Suppress("UNCHECKED_CAST")
fun KClass<Leg>.LegKodable_kodable(): IKodable<Leg> = LegKodable
