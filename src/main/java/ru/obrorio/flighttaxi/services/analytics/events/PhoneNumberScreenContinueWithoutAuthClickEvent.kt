/*
 * Singleton analytics event that carries only the fixed name for continuing without registration
 * from the phone number screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object PhoneNumberScreenContinueWithoutAuthClickEvent : BaseAnalyticsEvent {
    override val eventName = "phonenumberscr_contwithoutreg_click"
}
