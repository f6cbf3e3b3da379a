package ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerslist

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class AddedPassengerCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "addedpaxscr_close_click"
}
