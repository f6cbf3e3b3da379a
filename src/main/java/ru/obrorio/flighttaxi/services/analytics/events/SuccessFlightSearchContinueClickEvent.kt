/*
 * Flight-search continue-click event that also reports an AppsFlyer add-to-cart, priced from the
 * order's first Primary invoice, with the PNR as content id.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.AppsFlyerAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class SuccessFlightSearchContinueClickEvent(order: OrderInfo) :
    BaseAnalyticsEvent,
    AppsFlyerAnalyticsEvent {

    override val eventName: String = "flightsearchscr_continue_click"
    override val appsFlyerEventName: String = "af_add_to_cart"
    /**
     * Built at construction, so the constructor throws if no Primary invoice exists or its amount
     * or currency name is null, while af_content_id may hold null.
     */
    override val appsFlyerProps: Map<String, Any?> = mapOf(
        "af_price" to order.invoices.firstOrNull { invoice ->
            invoice.type == InvoiceType.Primary
        }?.price?.amount!!,
        "af_currency" to order.invoices.firstOrNull { invoice ->
            invoice.type == InvoiceType.Primary
        }?.price?.currency?.name!!,
        "af_content_id" to order.pnr,
    )
}
