/*
 * Provides PersonRequestKodable as the Kodable for the PersonRequest class through a KClass
 * extension.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<PersonRequest>.PersonRequestKodable_kodable(): IKodable<PersonRequest> =
    PersonRequestKodable
