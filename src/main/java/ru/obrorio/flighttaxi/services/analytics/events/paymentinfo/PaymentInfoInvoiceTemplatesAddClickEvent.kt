package ru.obrorio.flighttaxi.services.analytics.events.paymentinfo

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object PaymentInfoInvoiceTemplatesAddClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "paymentinfoscr_addtemplate_click"
}
