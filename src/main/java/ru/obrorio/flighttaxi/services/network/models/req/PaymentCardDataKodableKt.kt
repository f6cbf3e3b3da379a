/*
 * Provides PaymentCardDataKodable as the Kodable for the PaymentCardData class through a KClass
 * extension.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<PaymentCardData>.PaymentCardDataKodable_kodable(): IKodable<PaymentCardData> =
    PaymentCardDataKodable
