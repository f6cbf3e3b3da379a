/*
 * Builds the analytics event sent when the suggestions screen opens, carrying the lowest and
 * highest suggestion price as properties.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import org.json.JSONObject
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

class SuggestsScreenOpenEvent(suggestions: List<Suggestions>) : BaseAnalyticsEvent {

    /**
     * The list must not be empty, because minOf and maxOf throw on an empty list.
     */
    private val minPrice = suggestions.minOf { it.price.amount }
    private val maxPrice = suggestions.maxOf { it.price.amount }

    override val eventName = "opened_suggests_screen"

    /**
     * Built once at construction, unlike the getter-based props of other events.
     */
    override val props: JSONObject =
        JSONObject()
            .put("MinPrice", minPrice)
            .put("MaxPrice", maxPrice)
}
