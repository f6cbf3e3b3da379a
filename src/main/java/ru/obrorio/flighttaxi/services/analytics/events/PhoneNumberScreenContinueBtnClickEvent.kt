package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Singleton; the entered number is never part of the event.
 */
object PhoneNumberScreenContinueBtnClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "phonenumberscr_continue_click"
}
