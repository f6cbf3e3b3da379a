/*
 * Singleton analytics event that carries only the fixed name for a click on a popular destination.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object PopularDestinationClickEvent : BaseAnalyticsEvent {
    override val eventName = "flightsearchscr_popular_click"
}
