package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; opening of the phone number screen whose clicks share the prefix.
 */
object OpenPhoneNumberEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "phonenumberscr_open"
}
