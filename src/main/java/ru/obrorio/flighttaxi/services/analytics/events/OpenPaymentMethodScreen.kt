package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

/**
 * Opening of the payment method screen, reported with the invoice price passed in.
 */
class OpenPaymentMethodScreen(price: Price) : AnalyticEventWithPrice(price) {
    override val eventName: String
        get() = "paymethodscr_open"
}
