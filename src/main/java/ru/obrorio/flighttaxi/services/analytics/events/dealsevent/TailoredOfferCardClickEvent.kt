/*
 * Defines one shared event object for a click on a tailored offer card.
 */
package ru.obrorio.flighttaxi.services.analytics.events.dealsevent

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object TailoredOfferCardClickEvent : BaseAnalyticsEvent {
    override val eventName = "flightsearchscr_eventdeal_click"
}
