package ru.obrorio.flighttaxi.services.analytics.events.passengers.filedescription

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Sent from the leg passenger ticket screen, so it carries that screen's prefix.
 */
class UploadFileDescriptionClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "legpaxticketscr_filedescription_click"
}
