package ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class UploadDocumentFileClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "uploaddocscr_file_click"
}
