package ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class DeletePassengerDialogCancelClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "deletepaxscr_cancel_click"
}
