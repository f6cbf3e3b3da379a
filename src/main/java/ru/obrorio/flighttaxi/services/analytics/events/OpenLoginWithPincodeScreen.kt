package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; sent when the PIN screen asks for the existing code.
 */
object OpenLoginWithPincodeScreen : BaseAnalyticsEvent {
    override val eventName: String
        get() = "enterpincodescr_open"
}
