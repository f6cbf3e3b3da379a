/*
 * Lets Profile::class.ProfileKodable_kodable() return the ProfileKodable object.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Profile>.ProfileKodable_kodable(): IKodable<Profile> {
    return  ProfileKodable
}
