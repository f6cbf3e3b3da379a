package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; sent when the PIN screen asks for a new code.
 */
object OpenNewPincodeScreen : BaseAnalyticsEvent {
    override val eventName: String
        get() = "newpincodescr_open"
}
