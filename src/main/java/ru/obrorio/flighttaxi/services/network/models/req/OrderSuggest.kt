/*
 * Suggestion request over a list of legs. Grouping defaults to aircraft_type and the filter to
 * null.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class OrderSuggest(
	val legs: List<Leg>,
	val group: OrderSuggestGroping = OrderSuggestGroping.aircraft_type,
	val filter: SuggestFilter? = null,
)
