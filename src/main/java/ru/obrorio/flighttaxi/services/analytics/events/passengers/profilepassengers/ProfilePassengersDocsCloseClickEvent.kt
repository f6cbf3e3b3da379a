package ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class ProfilePassengersDocsCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "profilepaxdocsscr_close_click"
}
