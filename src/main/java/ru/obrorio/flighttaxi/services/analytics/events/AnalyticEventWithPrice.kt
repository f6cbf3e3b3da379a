/*
 * Base for events that attach a price: subclasses supply only eventName, and props hold the amount
 * under the "Price" key.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import org.json.JSONObject

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.Price

abstract class AnalyticEventWithPrice(priceWithDiscount: Price) : BaseAnalyticsEvent {
    /**
     * Built once per instance at construction, so later changes to the passed Price object do not
     * alter it.
     */
    override val props: JSONObject = JSONObject().put("Price", priceWithDiscount.amount)
}
