package ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class PassengerDetailScreenOpen : BaseAnalyticsEvent {
    override val eventName: String = "paxscr_open"
}
