/*
 * Returns InvoiceStatusKodable for InvoiceStatus::class.kodable(), letting callers reach the
 * string codec from the class reference.
 */
@file:JvmName("InvoiceStatusKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("InvoiceStatusKodable_kodable")
fun KClass<InvoiceStatus>.kodable(): IKodable<InvoiceStatus> =
    InvoiceStatusKodable
