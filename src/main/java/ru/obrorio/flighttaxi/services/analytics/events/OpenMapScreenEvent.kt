package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; reports the fixed name "mapscr_open" with no extra properties.
 */
object OpenMapScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "mapscr_open"
}
