/*
 * Singleton analytics event whose fixed name marks a tap on "continue without registration" at the
 * phone number step.
 */
package ru.obrorio.flighttaxi.services.analytics.events.registration

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: "Продолжить без регистрации" ([RegistrationPhoneNumberFragment])
 */
object RegistrationPhoneNumberCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "phonenumberscr_contwithoutreg_click"
}
