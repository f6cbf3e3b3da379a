/*
 * Lets PersonGender::class.kodable() return PersonGenderKodable, with fixed JVM names for the file
 * and the function.
 */
@file:JvmName("PersonGenderKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PersonGenderKodable_kodable")
fun KClass<PersonGender>.kodable(): IKodable<PersonGender> = PersonGenderKodable
