/*
 * Lets callers get the name-edit serializer from the request class, e.g.
 * EditProfileNameRequest::class.kodable().
 */
@file:JvmName("EditProfileNameRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("EditProfileNameRequestKodable_kodable")
fun KClass<EditProfileNameRequest>.kodable(): IKodable<EditProfileNameRequest> = EditProfileNameRequestKodable
