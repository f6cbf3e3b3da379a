package ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class BadDocumentFileBackClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "baddocfilescr_back_click"
}
