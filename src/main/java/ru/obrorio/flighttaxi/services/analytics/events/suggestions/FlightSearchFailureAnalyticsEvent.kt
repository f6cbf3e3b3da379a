/*
 * Turns a flight search error into an analytics event, choosing the name once at construction from
 * the error's type.
 */
package ru.obrorio.flighttaxi.services.analytics.events.suggestions

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.errors.ApiFixedError

class FlightSearchFailureAnalyticsEvent(error: Throwable): BaseAnalyticsEvent {
    /**
     * Only ApiFixedError.FlightNotAvailableError gives the impossible name; any other Throwable
     * gets the generic error name.
     */
    override val eventName: String = if (error is ApiFixedError.FlightNotAvailableError) {
        "flightsearchscr_suggest_impossible"
    } else {
        "flightsearchscr_suggest_error"
    }
}
