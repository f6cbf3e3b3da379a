/*
 * Singleton event whose eventName is inferred as String and is always "legscr_passengers_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events.order

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object OrderLegScreenPassengersClickEvent: BaseAnalyticsEvent {
    override val eventName = "legscr_passengers_click"
}
