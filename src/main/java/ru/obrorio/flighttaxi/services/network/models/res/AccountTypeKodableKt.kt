/*
 * Exposes AccountTypeKodable as AccountType::class.kodable, with its own JVM getter name for Java
 * callers.
 */
@file:JvmName("AccountTypeKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

val KClass<AccountType>.kodable: IKodable<AccountType>
	@JvmName("AccountTypeKodable_kodable")
	get() = AccountTypeKodable
