package ru.obrorio.flighttaxi.services.analytics.events.profile

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object ProfileAccountEmailVerifyCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "verifyemailscr_close_click"
}
