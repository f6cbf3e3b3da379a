/*
 * Extension on PassportTicket's KClass that returns the PassportTicketKodable object; JvmName
 * fixes the Java facade class name.
 */
@file:JvmName("PassportTicketKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<PassportTicket>.PassportTicketKodable_kodable() : IKodable<PassportTicket> = PassportTicketKodable
