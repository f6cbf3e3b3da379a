package ru.obrorio.flighttaxi.services.analytics.events.registration

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: клик по ссылке на условия (фрагмент [RegistrationPhoneNumberFragment])
 */
object RegistrationPhoneNumberTermClickEvent : BaseAnalyticsEvent {
    /**
     * Key for opening the terms link from the phone number entry screen.
     */
    override val eventName: String = "phonenumberscr_terms_click"
}
