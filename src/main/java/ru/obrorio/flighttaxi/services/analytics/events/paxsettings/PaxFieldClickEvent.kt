package ru.obrorio.flighttaxi.services.analytics.events.paxsettings

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Sent from the search screens, so it carries the flight search prefix.
 */
object PaxFieldClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_pax_click"
}
