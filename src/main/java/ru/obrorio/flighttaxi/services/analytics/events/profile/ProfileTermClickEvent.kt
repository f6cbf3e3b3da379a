package ru.obrorio.flighttaxi.services.analytics.events.profile

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object ProfileTermClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "profilescr_terms_click"
}
