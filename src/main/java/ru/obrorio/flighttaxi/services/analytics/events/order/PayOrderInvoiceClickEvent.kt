/*
 * Singleton event whose eventName is always the fixed string "orderscr_paidinvoices_click", with
 * no other state.
 */
package ru.obrorio.flighttaxi.services.analytics.events.order

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object PayOrderInvoiceClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "orderscr_paidinvoices_click"
}
