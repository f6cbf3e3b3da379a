package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

/**
 * Payment cancelled for an other invoice, reported with the price passed in.
 */
class PaymentOtherCancelEvent(price: Price) : AnalyticEventWithPrice(price) {
    override val eventName: String
        get() = "payment_other_cancel"
}
