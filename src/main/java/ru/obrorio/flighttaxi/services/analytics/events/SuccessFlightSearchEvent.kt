/*
 * Singleton analytics event that carries only the fixed name for a successful opening of the
 * flight search screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SuccessFlightSearchEvent : BaseAnalyticsEvent {
    override val eventName = "flightsearchscr_open200"
}
