package ru.obrorio.flighttaxi.services.network.models.req

/**
 * A person referred to by id, as in {"id": ...}.
 */
data class PersonRequest(
    val id: String
)
