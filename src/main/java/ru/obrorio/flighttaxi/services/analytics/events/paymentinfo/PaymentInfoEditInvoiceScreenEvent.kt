package ru.obrorio.flighttaxi.services.analytics.events.paymentinfo

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; it overrides only the event name string.
 */
object PaymentInfoEditInvoiceScreenEvent : BaseAnalyticsEvent {
    override val eventName: String = "editinvoicetempscr_open"
}
