package ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class LegPassengersAddPassengerSuccessNotificationEvent : BaseAnalyticsEvent {
    override val eventName: String = "legpaxticketscr_paxadded_success"
}
