package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; the click that leads to the "addedinvcscr" screen.
 */
object OrderScreenAdditionalInvoiceClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "orderscr_addedinvc_click"
}
