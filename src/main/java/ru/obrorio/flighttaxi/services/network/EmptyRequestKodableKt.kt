/*
 * Extension on the EmptyRequest class reference that returns its EmptyRequestKodable converter.
 */
@file:JvmName("EmptyRequestKodableKt")

package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<EmptyRequest>.EmptyRequestKodable_kodable(): IKodable<EmptyRequest> = EmptyRequestKodable
