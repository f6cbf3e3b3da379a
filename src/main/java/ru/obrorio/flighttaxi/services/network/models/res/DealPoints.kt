package ru.obrorio.flighttaxi.services.network.models.res

/**
 * One point of a deal: a title with its image URL, read by DealPointsKodable.
 */
data class DealPoints(
    val title: String,
    val image: String
)
