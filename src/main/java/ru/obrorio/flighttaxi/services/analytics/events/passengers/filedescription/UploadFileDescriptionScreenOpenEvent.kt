package ru.obrorio.flighttaxi.services.analytics.events.passengers.filedescription

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class UploadFileDescriptionScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName: String = "filedescriptionscr_open"
}
