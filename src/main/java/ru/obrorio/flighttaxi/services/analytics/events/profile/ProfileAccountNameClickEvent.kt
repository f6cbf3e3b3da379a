package ru.obrorio.flighttaxi.services.analytics.events.profile

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object ProfileAccountNameClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "accountsetscr_name_click"
}
