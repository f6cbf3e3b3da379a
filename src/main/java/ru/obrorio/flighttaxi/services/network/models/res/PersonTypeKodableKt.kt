/*
 * Returns the PersonType codec; the JvmName keeps same-named extensions distinct on the JVM.
 */
@file:JvmName("PersonTypeKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("PersonTypeKodable_kodable")
fun KClass<PersonType>.kodable(): IKodable<PersonType> = PersonTypeKodable
