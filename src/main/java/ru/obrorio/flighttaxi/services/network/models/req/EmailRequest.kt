package ru.obrorio.flighttaxi.services.network.models.req

/**
 * Sent as {"email": ...} by EmailRequestKodable.
 */
data class EmailRequest(
    val email: String
) {
    inner class Out {
        val email = this@EmailRequest.email
    }
}
