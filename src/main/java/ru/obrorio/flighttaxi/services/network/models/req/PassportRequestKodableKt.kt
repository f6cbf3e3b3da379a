/*
 * An extension on the PassportRequest class that returns the PassportRequestKodable singleton.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<PassportRequest>.PassportRequestKodable_kodable(): IKodable<PassportRequest> =
    PassportRequestKodable
