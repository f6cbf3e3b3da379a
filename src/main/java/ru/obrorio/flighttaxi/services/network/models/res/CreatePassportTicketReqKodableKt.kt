/*
 * Exposes CreatePassportTicketReqKodable as CreatePassportTicketReq::class.kodable(), under its
 * own JVM name.
 */
@file:JvmName("CreatePassportTicketReqKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("CreatePassportTicketReqKodable_kodable")
fun KClass<CreatePassportTicketReq>.kodable(): IKodable<CreatePassportTicketReq> = CreatePassportTicketReqKodable
