package ru.obrorio.flighttaxi.services.network.models.req

/**
 * The order to calculate, referred to by id.
 */
data class CalculateOrder(
    val id: String
)
