/*
 * Exposes the NameKodable reader through the Name class reference, as in
 * Name::class.NameKodable_kodable().
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Name>.NameKodable_kodable(): IKodable<Name> = NameKodable
