package ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * The class name lacks its final "t"; the callers use it so.
 */
class PassengerScreeSaveToProfileDialogCancelClickEven : BaseAnalyticsEvent {
    override val eventName: String = "savepaxprofilescr_cancel_click"
}
