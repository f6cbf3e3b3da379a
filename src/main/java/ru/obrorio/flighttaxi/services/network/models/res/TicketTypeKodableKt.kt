/*
 * Exposes the TicketType codec as TicketType::class.kodable().
 */
@file:JvmName("TicketTypeKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * The distinct JVM name stops clashes with the sibling kodable() extensions.
 */
@JvmName("TicketTypeKodable_kodable")
fun KClass<TicketType>.kodable(): IKodable<TicketType> = TicketTypeKodable
