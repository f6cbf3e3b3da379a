/*
 * Holds a nullable search request; `empty` is the instance with none.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data

data class SelectionData(
    val searchRequest: String?
) {
    companion object {
        val empty = SelectionData(null)
    }
}
