package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; opening of the price alerts screen whose clicks use the same prefix.
 */
object OpenHotOfferSubscribeScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "pricealertscr_open"
}
