/*
 * Lets LatLng::class return its JSON codec, the shared LatLngKodable object.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<LatLng>.LatLngKodable_kodable(): IKodable<LatLng> = LatLngKodable
