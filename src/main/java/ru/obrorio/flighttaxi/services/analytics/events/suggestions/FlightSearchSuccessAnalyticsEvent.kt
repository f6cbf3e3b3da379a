/*
 * Turns a flight search result into an analytics event, choosing the name once at construction
 * from the list.
 */
package ru.obrorio.flighttaxi.services.analytics.events.suggestions

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

class FlightSearchSuccessAnalyticsEvent(result: List<Suggestions>): BaseAnalyticsEvent {
    /**
     * An empty list gives not_found; a list with one or more entries gives found, whatever they
     * contain.
     */
    override val eventName: String = if (result.isEmpty()) {
        "flightsearchscr_suggest_not_found"
    } else {
        "flightsearchscr_suggest_found"
    }
}
