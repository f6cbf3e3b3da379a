package ru.obrorio.flighttaxi.services.analytics.events.passengers.filedetails

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Delete in the delete confirmation of a document file; shares the "deletefilescr" prefix.
 */
class DocumentFileSubmitDeleteFileClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "deletefilescr_delete_click"
}
