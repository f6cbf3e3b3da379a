/*
 * Singleton analytics event with the fixed name suggestsscr_share_click, stored once rather than
 * computed per read.
 */
package ru.obrorio.flighttaxi.services.analytics.events.suggestions

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SuggestionsListShareLinkClickEvent: BaseAnalyticsEvent {
    override val eventName: String = "suggestsscr_share_click"
}
