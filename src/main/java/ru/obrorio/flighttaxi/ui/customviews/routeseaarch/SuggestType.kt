package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

/**
 * The kind of a SearchLocation, stored beside it by SearchLocationSerializer.
 */
enum class SuggestType {
    city, airport
}
