package ru.obrorio.flighttaxi.services.analytics.events.profile

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object ProfileAccountEmailClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "accountsetscr_email_click"
}
