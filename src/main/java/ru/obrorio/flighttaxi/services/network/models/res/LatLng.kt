package ru.obrorio.flighttaxi.services.network.models.res

/**
 * A point in degrees, read and written by LatLngKodable.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double
)
