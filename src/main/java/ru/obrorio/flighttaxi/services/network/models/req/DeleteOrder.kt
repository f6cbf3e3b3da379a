package ru.obrorio.flighttaxi.services.network.models.req

/**
 * Sent as {"order": {"id": ...}} by DeleteOrderKodable.
 */
data class DeleteOrder(
    val id: String
) {
    inner class Out {
        val order = IdRequest(id)
    }
}
