/*
 * Exposes SuggestLegKodable as the codec lookup for the SuggestLeg class.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package ru.obrorio.flighttaxi.core.utils

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

fun KClass<SuggestLeg>.SuggestLegKodable_kodable(): IKodable<SuggestLeg> = SuggestLegKodable
