/*
 * Exposes SuggestionLegKodable through the class reference, as in
 * SuggestionLeg::class.SuggestionLegKodable_kodable().
 */
package ru.obrorio.flighttaxi.services.network.models.req

fun kotlin.reflect.KClass<ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg>.SuggestionLegKodable_kodable(): pro.sollarex.kodable.core.IKodable<ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg> = ru.obrorio.flighttaxi.services.network.models.req.SuggestionLegKodable
