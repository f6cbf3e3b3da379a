/*
 * Returns SearchDynamicLinkOderSuggestKodable from SearchDynamicLinkOderSuggest::class.kodable(),
 * under its own JVM method name.
 */
@file:JvmName("SearchDynamicLinkOderSuggestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("SearchDynamicLinkOderSuggestKodable_kodable")
fun KClass<SearchDynamicLinkOderSuggest>.kodable(): IKodable<SearchDynamicLinkOderSuggest> =
    SearchDynamicLinkOderSuggestKodable
