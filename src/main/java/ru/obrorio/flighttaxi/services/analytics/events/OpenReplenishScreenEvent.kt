package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; opening of the top-up screen whose button sends ClickReplenishBtnEvent.
 */
object OpenReplenishScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "topupaccscr_open"
}
