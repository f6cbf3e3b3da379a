/*
 * Exposes EmptyLegWithPaginationKodable through the EmptyLegWithPagination class reference, so
 * callers can reach this IKodable from the KClass.
 */
@file:JvmName("EmptyLegWithPaginationKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<EmptyLegWithPagination>.EmptyLegWithPaginationKodable_kodable(): IKodable<EmptyLegWithPagination> = EmptyLegWithPaginationKodable
