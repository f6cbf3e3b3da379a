package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

/**
 * What the location search offers: cities only, or cities with their airports.
 */
enum class SearchDialogType {
    city, airport
}
