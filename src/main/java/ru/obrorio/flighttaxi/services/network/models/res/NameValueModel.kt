package ru.obrorio.flighttaxi.services.network.models.res

/**
 * A named attribute value, read by NameValueModelKodable.
 */
data class NameValueModel(
    val name: String,
    val value: String
)
