package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

/**
 * Payment cancelled for the primary invoice, reported with the price passed in.
 */
class PaymentPrimaryCancelEvent(price: Price) : AnalyticEventWithPrice(price) {
    override val eventName: String
        get() = "payment_primary_cancel"
}
