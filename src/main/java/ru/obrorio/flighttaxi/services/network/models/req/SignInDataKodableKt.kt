@file:JvmName("SignInDataKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

/** Returns the generated Kodable for SignInData. **/
fun KClass<SignInData>.SignInDataKodable_kodable(): IKodable<SignInData> {
	// Lets callers reach the codec from the SignInData class reference.
	return SignInDataKodable
}
