/*
 * Returns PaymentMethodKodable as the codec for the PaymentMethod class.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<PaymentMethod>.`PaymentMethodKodable_kodable`(): IKodable<PaymentMethod> {
    return PaymentMethodKodable
}
