package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class SwiftPaymentRequest(
    val invoice: Invoice,
    val billTo: String,
    val address: String
) {
    // Shape of the request as sent over the wire
    inner class Out {
        /**
         * Only the invoice id is sent, nested as {"id": ...}; other invoice fields are left out.
         */
        val invoice = mapOf("id" to this@SwiftPaymentRequest.invoice.id)
        val bill_to = billTo
        val address = this@SwiftPaymentRequest.address
    }
}
