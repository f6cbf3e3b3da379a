/*
 * Exposes SuggestionsKodable as the reader for Suggestions through its KClass.
 */
@file:JvmName("SuggestionsKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Suggestions>.SuggestionsKodable_kodable(): IKodable<Suggestions> = SuggestionsKodable
