/*
 * Returns the PassportKodable codec through an extension on Passport's KClass.
 */
@file:JvmName("PassportKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<Passport>.PassportKodable_kodable() : IKodable<Passport> = PassportKodable
