package ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class UploadDocumentFileDeleteClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "uploaddocscr_filedelete_click"
}
