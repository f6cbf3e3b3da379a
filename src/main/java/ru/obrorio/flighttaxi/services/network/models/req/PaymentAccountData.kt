package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.Account
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

/**
 * Request body pairing an invoice with the account that pays it.
 */
class PaymentAccountData(
    val invoice: Invoice,
    val account: Account
) {
    // Outgoing shape: the invoice is sent only by its id
    inner class Out {
        /**
         * Built when Out is created, so it reflects the invoice id at that moment.
         */
        val invoice: Map<String, String> = mapOf("id" to this@PaymentAccountData.invoice.id)
        val account: Account = this@PaymentAccountData.account
    }
}
