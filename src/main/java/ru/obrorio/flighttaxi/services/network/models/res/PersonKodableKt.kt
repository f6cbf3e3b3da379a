/*
 * Lets callers get this codec with Person::class.kodable().
 */
@file:JvmName("PersonKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PersonKodable_kodable")
fun KClass<Person>.kodable(): IKodable<Person> = PersonKodable
