/*
 * Defines the event for the all-empty-legs click; each use creates a new instance.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class AllEmptyLegClickEvent : BaseAnalyticsEvent {
    override val eventName = "flightsearchscr_allemptyleg_click"
}
