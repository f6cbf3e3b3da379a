/*
 * Exposes the SmsNotificationRequest serializer through an extension on its KClass; JvmName sets
 * the Java class name that holds this function.
 */
@file:JvmName("SmsNotificationRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/** Returns the generated Kodable for SmsNotificationRequest. **/
fun KClass<SmsNotificationRequest>.SmsNotificationRequestKodable_kodable(): IKodable<SmsNotificationRequest> {
	return SmsNotificationRequestKodable
}
