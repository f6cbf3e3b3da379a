/*
 * Analytics event named "payment_primary_error" whose props carry the given price's amount, built
 * by AnalyticEventWithPrice.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

class FailureFlightPayEvent(price: Price) : AnalyticEventWithPrice(price) {
    override val eventName: String
        get() = "payment_primary_error"
}
