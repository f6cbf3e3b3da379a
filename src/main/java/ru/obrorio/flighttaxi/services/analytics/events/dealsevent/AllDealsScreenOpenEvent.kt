/*
 * Defines one shared analytics event object for opening the all-deals screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.dealsevent

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AllDealsScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName = "alleventdealscr_open"
}
