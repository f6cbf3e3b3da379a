package ru.obrorio.flighttaxi.modules.emptylegs.filtering

/**
 * Price bounds as typed in the price sheet; an empty string means no bound.
 */
data class PriceFilter(val from: String, val to: String) {
    companion object {
        val EMPTY = PriceFilter("", "")
    }
}
