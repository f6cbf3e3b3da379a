package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; sent when the PIN screen asks to repeat a new code.
 */
object OpenConfirmPincodeScreen : BaseAnalyticsEvent {
    override val eventName: String
        get() = "confirmpincodescr_open"
}
