package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.network.models.res.Price

/**
 * Opening of the order screen, reported with the primary invoice price passed in.
 */
class OpenOrderInfoScreen(price: Price) : AnalyticEventWithPrice(price) {
    override val eventName: String
        get() = "orderscr_open"
}
