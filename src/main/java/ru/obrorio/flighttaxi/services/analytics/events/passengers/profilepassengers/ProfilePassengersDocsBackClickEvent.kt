package ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class ProfilePassengersDocsBackClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "profilepaxdocsscr_back_click"
}
