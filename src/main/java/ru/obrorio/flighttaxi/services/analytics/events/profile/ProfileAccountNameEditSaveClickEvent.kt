package ru.obrorio.flighttaxi.services.analytics.events.profile

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * The entered name is not sent.
 */
object ProfileAccountNameEditSaveClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "editnamescr_save_click"
}
