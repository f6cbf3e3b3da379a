package ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class UploadedCorrectFilesCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "uploadedcorrectfilesscr_close_click"
}
