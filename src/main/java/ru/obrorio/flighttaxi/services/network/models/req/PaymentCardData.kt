package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.Card
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

/**
 * Request body pairing an invoice with the card that pays it.
 */
class PaymentCardData(
    val invoice: Invoice,
    val card: Card
) {
    // Outgoing shape: the invoice is sent only by its id
    inner class Out {
        /**
         * Built when Out is created, so it reflects the invoice id at that moment.
         */
        val invoice: Map<String, String> = mapOf("id" to this@PaymentCardData.invoice.id)
        val card: Card = this@PaymentCardData.card
    }
}
