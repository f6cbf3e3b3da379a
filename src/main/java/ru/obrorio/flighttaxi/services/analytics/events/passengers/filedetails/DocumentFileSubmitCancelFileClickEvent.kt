package ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Cancel in the delete confirmation of a document file; shares the "deletefilescr" prefix.
 */
class DocumentFileSubmitCancelFileClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "deletefilescr_cancel_click"
}
