/*
 * Exposes CountryKodable as the codec for Country through an extension on KClass<Country>.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<Country>.CountryKodable_kodable(): IKodable<Country> = CountryKodable
