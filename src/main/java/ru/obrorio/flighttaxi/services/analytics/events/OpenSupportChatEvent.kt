package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; reports the fixed name "supportchatscr_open" with no extra properties.
 */
object OpenSupportChatEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "supportchatscr_open"
}
