package ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class UploadDocumentsUndoClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "uploaddocscr_undo_click"
}
