/*
 * Returns InvoiceDetailKodable for InvoiceDetail::class.kodable(), so callers can reach the
 * decoder from the class reference.
 */
@file:JvmName("InvoiceDetailKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("InvoiceDetailKodable_kodable")
fun KClass<InvoiceDetail>.kodable(): IKodable<InvoiceDetail> =
    InvoiceDetailKodable
