/*
 * Lets callers fetch the email request serializer through EmailRequest::class.kodable().
 */
@file:JvmName("EmailRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("EmailRequestKodable_kodable")
fun KClass<EmailRequest>.kodable(): IKodable<EmailRequest> = EmailRequestKodable
