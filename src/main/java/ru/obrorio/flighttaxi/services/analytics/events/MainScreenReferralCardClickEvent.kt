package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Main screen twin of ProfileScreenReferralCardClickEvent; keeps its "referal" spelling.
 */
object MainScreenReferralCardClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "flightsearchscr_referal_click"
}
