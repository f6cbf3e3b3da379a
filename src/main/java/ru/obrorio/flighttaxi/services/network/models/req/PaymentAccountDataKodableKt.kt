/*
 * An extension on the PaymentAccountData class that returns the PaymentAccountDataKodable
 * singleton.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<PaymentAccountData>.PaymentAccountDataKodable_kodable(): IKodable<PaymentAccountData> =
    PaymentAccountDataKodable
