package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; the invoice and its price are not sent.
 */
object PaymentMethodScreenPayBtnClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "paymethodscr_pay_click"
}
