package ru.obrorio.flighttaxi.services.analytics.events.paxsettings

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * The chosen count is not sent.
 */
object PaxSettingsScreenSaveClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "paxsetscr_save_click"
}
