/*
 * Defines the hot offer details open event, which carries a price.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.events.AnalyticEventWithPrice
import ru.obrorio.flighttaxi.services.network.models.res.Price

/**
 * The minimum price is passed on to AnalyticEventWithPrice, and this class adds only the event
 * name.
 */
class HotOfferDetailsScreenOpenEvent(
    minPrice: Price
): AnalyticEventWithPrice(minPrice) {
    override val eventName = "emptylegscr_open"
}
