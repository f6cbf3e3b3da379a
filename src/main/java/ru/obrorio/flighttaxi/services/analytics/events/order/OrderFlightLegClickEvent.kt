/*
 * Singleton event that reports the constant name "orderscr_flightleg_click" and holds no state.
 */
package ru.obrorio.flighttaxi.services.analytics.events.order

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object OrderFlightLegClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "orderscr_flightleg_click"
}
