/*
 * Singleton analytics event that carries only the fixed name for a date click in the suggestions
 * screen calendar.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SuggestScreenCalendarDateClickEvent : BaseAnalyticsEvent {
    override val eventName = "suggestsscr_date_click"
}
