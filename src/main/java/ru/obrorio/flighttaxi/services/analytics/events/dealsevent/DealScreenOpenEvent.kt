/*
 * Builds the deal screen open event, which carries an offer id and a price.
 */
package ru.obrorio.flighttaxi.services.analytics.events.dealsevent

import org.json.JSONObject

import ru.obrorio.flighttaxi.services.analytics.events.AnalyticEventWithPrice
import ru.obrorio.flighttaxi.services.network.models.res.Price

class DealScreenOpenEvent(
    offerId: String,
    price: Price
): AnalyticEventWithPrice(price) {

    override val eventName = "eventdealscr_open"

    /**
     * Starts from the props inherited from AnalyticEventWithPrice and chains put calls, which add
     * the offer id and the price amount.
     */
    override val props: JSONObject = super.props
        .put("Offer id", offerId)
        .put("Price", price.amount)
}
