/*
 * Defines the event for opening the all-empty-legs screen, with no extra properties.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class AllEmptyLegScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName = "allemptylegscr_open"
}
