/*
 * Defines the event for the order-for click on a hot offer.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class HotOfferOrderForClickEvent : BaseAnalyticsEvent {
    override val eventName = "emptylegscr_orderfor_click"
}
