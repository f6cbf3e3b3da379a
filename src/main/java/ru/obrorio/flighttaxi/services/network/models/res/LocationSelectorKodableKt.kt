/*
 * Lets LocationSelector::class return its JSON codec, the LocationSelectorKodable object.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<LocationSelector>.LocationSelectorKodable_kodable(): IKodable<LocationSelector> = LocationSelectorKodable
