/*
 * Singleton analytics event whose fixed name marks a tap on "continue without registration" at the
 * SMS code step.
 */
package ru.obrorio.flighttaxi.services.analytics.events.registration

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: "Продолжить без регистрации" ([RegistrationSmsFragment])
 */
object RegistrationSmsCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "smsenterscr_contwithoutreg_click"
}
