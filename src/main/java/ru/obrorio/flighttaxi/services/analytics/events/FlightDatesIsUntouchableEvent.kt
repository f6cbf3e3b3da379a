/*
 * Singleton analytics event whose name, spaces and parentheses included, is returned exactly as
 * written.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object FlightDatesIsUntouchableEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "flightsearchscr_open(untouchable dates not found)"
}
