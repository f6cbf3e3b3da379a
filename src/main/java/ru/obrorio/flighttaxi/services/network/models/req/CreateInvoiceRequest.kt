/*
 * Holds an account id and an integer amount, which the inner Out class reshapes into nested
 * objects for serialization.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.services.network.models.res.Currency
import ru.obrorio.flighttaxi.services.network.models.res.Price

class CreateInvoiceRequest(
    val accountId: String,
    val amount: Int,
) {
    inner class Out {
        /**
         * The currency is always EUR, and the amount is passed unchanged.
         */
        val money = Price(amount = amount, currency = Currency.EUR)
        val account = IdRequest(id = accountId)
    }
}
