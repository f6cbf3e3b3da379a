/*
 * Exposes the TicketStatus codec as TicketStatus::class.kodable().
 */
@file:JvmName("TicketStatusKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/**
 * The distinct JVM name stops clashes with the sibling kodable() extensions.
 */
@JvmName("TicketStatusKodable_kodable")
fun KClass<TicketStatus>.kodable(): IKodable<TicketStatus> = TicketStatusKodable
