package ru.obrorio.flighttaxi.modules.map

/**
 * Marker of a route point, lettered in the order of the route.
 */
enum class MarkerStyleHolder {
    A, B, C, D, E, F
}
