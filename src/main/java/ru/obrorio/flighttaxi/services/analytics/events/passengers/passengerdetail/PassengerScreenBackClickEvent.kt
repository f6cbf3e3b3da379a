package ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class PassengerScreenBackClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "paxscr_back_click"
}
