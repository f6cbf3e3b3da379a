/*
 * Singleton analytics event that carries only the fixed name for the subscribe click on the price
 * alert screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SubscribeHotOfferButtonClickEvent : BaseAnalyticsEvent {
    override val eventName = "pricealertscr_sub_click"
}
