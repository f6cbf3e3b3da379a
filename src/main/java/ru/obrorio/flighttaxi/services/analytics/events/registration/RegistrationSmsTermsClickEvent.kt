package ru.obrorio.flighttaxi.services.analytics.events.registration

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: клик по ссылке на условия в смс-регистрации ([RegistrationSmsFragment])
 */
object RegistrationSmsTermsClickEvent : BaseAnalyticsEvent {
    /**
     * Key for opening the terms link from the SMS code entry screen.
     */
    override val eventName: String = "smsenterscr_terms_click"
}
