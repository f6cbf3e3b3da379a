package ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class DocumentFileScreenDeleteClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "docfilescr_delete_click"
}
