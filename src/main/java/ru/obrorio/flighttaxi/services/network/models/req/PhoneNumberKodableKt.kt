/*
 * Provides PhoneNumberKodable as the Kodable for the PhoneNumber class through a KClass extension.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<PhoneNumber>.PhoneNumberKodable_kodable(): IKodable<PhoneNumber> =
    PhoneNumberKodable
