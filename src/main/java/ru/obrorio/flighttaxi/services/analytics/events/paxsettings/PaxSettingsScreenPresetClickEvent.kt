package ru.obrorio.flighttaxi.services.analytics.events.paxsettings

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * The preset value itself is not sent.
 */
object PaxSettingsScreenPresetClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "paxsetscr_preset_click"
}
