package ru.obrorio.flighttaxi.services.network.models.req

/**
 * Sent as {"id": ...} by IdRequestKodable.
 */
data class IdRequest(
    val id: String
) {
    inner class Out {
        val id = this@IdRequest.id
    }
}
