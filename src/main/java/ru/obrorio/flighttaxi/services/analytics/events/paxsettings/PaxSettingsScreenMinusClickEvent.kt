package ru.obrorio.flighttaxi.services.analytics.events.paxsettings

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object PaxSettingsScreenMinusClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "paxsetscr_minus_click"
}
