package ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class ProfilePassengersDocsChooseDocClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "profilepaxdocsscr_doc_click"
}
