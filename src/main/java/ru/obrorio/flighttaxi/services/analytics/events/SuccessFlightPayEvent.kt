/*
 * Primary-payment success event that passes the invoice's discounted price to
 * AnalyticEventWithPrice and reuses it for the AppsFlyer purchase props.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.AppsFlyerAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class SuccessFlightPayEvent(
    private val invoice: Invoice,
    private val orderPnr: String?,
) : AnalyticEventWithPrice(priceWithDiscount = invoice.priceWithDiscount), AppsFlyerAnalyticsEvent {

    override val eventName: String = "payment_primary_success"

    override val appsFlyerEventName: String = "af_purchase"

    /**
     * Rebuilt on each read: price and revenue both take the discounted amount, quantity is always
     * 1, and af_content_id is omitted when orderPnr is null.
     */
    override val appsFlyerProps: Map<String, Any>
        get() = buildMap {
            put("af_price", invoice.priceWithDiscount.amount)
            put("af_revenue", invoice.priceWithDiscount.amount)
            put("af_currency", invoice.priceWithDiscount.currency.name)
            put("af_quantity", 1)

            if (orderPnr != null) {
                put("af_content_id", orderPnr)
            }
        }
}
