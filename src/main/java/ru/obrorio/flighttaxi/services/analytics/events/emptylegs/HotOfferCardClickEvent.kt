/*
 * Defines the event for a hot offer card click; each use creates a new instance.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class HotOfferCardClickEvent : BaseAnalyticsEvent {
    override val eventName = "allemptylegscr_hotoffer_click"
}
