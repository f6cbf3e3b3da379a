/*
 * Search area for airports: a coordinate, plus a radius that is 50 by default.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class SearchAirport(
    val latitude: Float,
    val longitude: Float,
    val radius: Int = 50
)
