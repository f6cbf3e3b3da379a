package ru.obrorio.flighttaxi.services.analytics.events.passengers.uploadingdocuments

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class UploadDocumentsBackClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "uploaddocscr_back_click"
}
