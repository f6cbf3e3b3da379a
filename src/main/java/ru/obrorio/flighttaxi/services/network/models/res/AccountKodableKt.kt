/*
 * Exposes AccountKodable as Account::class.kodable, under its own JVM getter name.
 */
@file:JvmName("AccountKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

val KClass<Account>.kodable: IKodable<Account>
	@JvmName("AccountKodable_kodable")
	get() = AccountKodable
