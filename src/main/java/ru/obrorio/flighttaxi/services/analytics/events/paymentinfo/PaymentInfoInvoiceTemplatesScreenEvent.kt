package ru.obrorio.flighttaxi.services.analytics.events.paymentinfo

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Opening of the invoice templates tab of the payment info screen.
 */
object PaymentInfoInvoiceTemplatesScreenEvent : BaseAnalyticsEvent {
    override val eventName: String = "paymentinfoscr_templates_open"
}
