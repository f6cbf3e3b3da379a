/*
 * Maps Card::class to CardKodable, so kodable() on that class returns this singleton.
 */
@file:JvmName("CardKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("CardKodable_kodable")
fun KClass<Card>.kodable(): IKodable<Card> = CardKodable
