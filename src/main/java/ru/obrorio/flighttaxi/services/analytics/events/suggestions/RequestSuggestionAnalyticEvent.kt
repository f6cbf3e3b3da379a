/*
 * Singleton analytics event with the fixed name flightsearchscr_suggest, stored once rather than
 * computed per read.
 */
package ru.obrorio.flighttaxi.services.analytics.events.suggestions

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object RequestSuggestionAnalyticEvent: BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_suggest"
}
