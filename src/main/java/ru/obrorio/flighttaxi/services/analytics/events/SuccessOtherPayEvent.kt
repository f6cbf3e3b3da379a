/*
 * Payment success event named "payment_other_success" that passes the given price to
 * AnalyticEventWithPrice as its discounted price.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

class SuccessOtherPayEvent(price: Price) : AnalyticEventWithPrice(priceWithDiscount = price) {
    override val eventName: String = "payment_other_success"
}
