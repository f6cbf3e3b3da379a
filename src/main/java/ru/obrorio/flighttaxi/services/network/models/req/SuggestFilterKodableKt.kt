/*
 * Exposes SuggestFilterKodable through the class reference, as in
 * SuggestFilter::class.SuggestFilterKodable_kodable().
 */
package ru.obrorio.flighttaxi.services.network.models.req

fun kotlin.reflect.KClass<ru.obrorio.flighttaxi.services.network.models.req.SuggestFilter>.SuggestFilterKodable_kodable(): pro.sollarex.kodable.core.IKodable<ru.obrorio.flighttaxi.services.network.models.req.SuggestFilter> = ru.obrorio.flighttaxi.services.network.models.req.SuggestFilterKodable
