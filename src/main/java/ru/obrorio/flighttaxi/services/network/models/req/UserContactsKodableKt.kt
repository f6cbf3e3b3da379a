/*
 * Lets callers get the coder as UserContacts::class.kodable(), under its own JVM name.
 */
@file:JvmName("UserContactsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("UserContactsKodable_kodable")
fun KClass<UserContacts>.kodable(): IKodable<UserContacts> = UserContactsKodable
