package ru.obrorio.flighttaxi.services.network.models.res

/**
 * A meal chosen for a passenger, read by AircraftFoodKodable.
 */
data class AircraftFood(
    val id: String,
    val name: String
)
