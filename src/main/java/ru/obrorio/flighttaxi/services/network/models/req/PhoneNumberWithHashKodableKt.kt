/*
 * Lets callers reach the hand-written serializer from the class reference, as in
 * PhoneNumberWithHash::class.kodable().
 */
@file:JvmName("PhoneNumberWithHashKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("PhoneNumberWithHashKodable_kodable")
fun KClass<PhoneNumberWithHash>.kodable(): IKodable<PhoneNumberWithHash> = PhoneNumberWithHashKodable
