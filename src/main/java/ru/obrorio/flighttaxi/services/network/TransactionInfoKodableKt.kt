/*
 * Lets callers get TransactionInfoKodable from the TransactionInfo class reference through an
 * extension function.
 */
@file:JvmName("TransactionInfoKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<TransactionInfo>.TransactionInfoKodable_kodable(): IKodable<TransactionInfo> =
        TransactionInfoKodable
