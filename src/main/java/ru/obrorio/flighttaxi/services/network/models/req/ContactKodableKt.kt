/*
 * Returns ContactKodable for Contact::class, giving class-based access to the Contact codec.
 */
@file:JvmName("ContactKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

inline fun KClass<Contact>.ContactKodable_kodable(): IKodable<Contact> = ContactKodable
