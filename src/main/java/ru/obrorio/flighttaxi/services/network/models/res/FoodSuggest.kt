/*
 * Wraps a single order leg id, which FoodSuggestKodable serializes under the key order_leg_id.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class FoodSuggest (val orderLegId: String) {

}
