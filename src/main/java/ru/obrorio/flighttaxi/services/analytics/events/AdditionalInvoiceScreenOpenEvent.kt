/*
 * Analytics event named "addedinvcscr_open" whose props carry the given price's amount, built by
 * AnalyticEventWithPrice.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

class AdditionalInvoiceScreenOpenEvent(price: Price) : AnalyticEventWithPrice(price) {
    override val eventName: String
        get() = "addedinvcscr_open"
}
