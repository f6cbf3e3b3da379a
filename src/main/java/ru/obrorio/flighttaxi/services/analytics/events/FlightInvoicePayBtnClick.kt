/*
 * Event for paying an order's primary invoice, sent under its own name and as the AppsFlyer
 * initiated-checkout event. The constructor reads the order once and fixes appsFlyerProps, holding
 * the price, currency name and a quantity of 1.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import ru.obrorio.flighttaxi.services.analytics.AppsFlyerAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class FlightInvoicePayBtnClick(order: OrderInfo) : BaseAnalyticsEvent, AppsFlyerAnalyticsEvent {
    override val eventName: String
        get() = "orderscr_payprimary_click"

    override val appsFlyerEventName: String
        get() = AFInAppEventType.INITIATED_CHECKOUT

    override val appsFlyerProps: Map<String, Any>

    init {
        // Uses the first invoice typed Primary and ignores any later ones; null when none exists.
        val invoice = order.invoices.firstOrNull { it.type == InvoiceType.Primary }
        val amount = invoice?.priceWithDiscount?.amount
        val currency = invoice?.priceWithDiscount?.currency

        // Construction requires a primary invoice with a discounted price and currency, since
        // otherwise the !! operator throws NullPointerException.
        appsFlyerProps = mapOf(
            AFInAppEventParameterName.PRICE to amount!!,
            AFInAppEventParameterName.CURRENCY to currency!!.name,
            AFInAppEventParameterName.QUANTITY to 1
        )
    }
}
