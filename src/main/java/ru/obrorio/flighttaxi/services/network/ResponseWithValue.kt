package ru.obrorio.flighttaxi.services.network

/**
 * A response of the form {"value": "..."}, read by ResponseWithValueKodable.
 */
data class ResponseWithValue(
    val value: String
)
