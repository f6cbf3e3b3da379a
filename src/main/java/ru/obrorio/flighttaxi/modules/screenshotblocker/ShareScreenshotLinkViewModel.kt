/*
 * Packs a route, a price, a passenger count and an optional aircraft name into one value. Three
 * companion factories build it from a list of suggestions, from one suggestion, or from an
 * empty-leg offer. The last two let a non-null finishPrice replace the source's own price.
 */
package ru.obrorio.flighttaxi.modules.screenshotblocker

import java.util.Date

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.services.network.models.req.RoutePointViewModel
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

data class ShareScreenshotLinkViewModel(
    val route: List<RoutePointViewModel>,
    val price: Price,
    val pax: Int,
    val aircraft: String?
) {
    companion object {
        /**
         * Throws NoSuchElementException if the list is empty or the first suggestion has no legs.
         * For example, with prices 500 and 300, the route comes from the first suggestion and the
         * price is 300. Aircraft is always null here.
         */
        fun fromSuggests(suggests: List<Suggestions>): ShareScreenshotLinkViewModel {
            // Route comes from the first suggestion, price from the cheapest one
            val legs = suggests.first().legs
            val bestSuggest = suggests.minBy { it.price.amount }
            // The passenger count is read from the first leg only, and a null count becomes 0.
            val paxCount = legs.first().pax

            return ShareScreenshotLinkViewModel(
                route = legs,
                price = bestSuggest.price,
                pax = paxCount ?: 0,
                aircraft = null
            )
        }

        /**
         * Keeps the suggestion's legs as they are. A null finishPrice falls back to the
         * suggestion's price, and a null aircraftType gives a null aircraft.
         */
        fun fromSuggest(
            suggest: Suggestions,
            finishPrice: Price?,
            pax: Int
        ): ShareScreenshotLinkViewModel {
            return ShareScreenshotLinkViewModel(
                route = suggest.legs,
                price = finishPrice ?: suggest.price,
                pax = pax,
                aircraft = suggest.aircraftType?.name
            )
        }

        fun fromEmptyLeg(
            emptyLeg: HotOffer,
            finishPrice: Price?,
            departureDate: DateTime?,
            pax: Int
        ): ShareScreenshotLinkViewModel {
            // Wraps the offer in a one-point route, with the caller's pax in place of any count on
            // the offer.
            val route = listOf(object : RoutePointViewModel {
                override val departure = emptyLeg.departure
                override val arrival = emptyLeg.arrival
                override val pax: Int? = pax
                // A null departureDate gives the current date rather than failing.
                override val date: Date = departureDate?.toDate() ?: Date()
                // There is no separate arrival time, so arrival reuses the departure date, which
                // is declared above and so already set.
                override val arrivalDate: Date = date
                override val airwayTime: String = ""
                override val luggage: Int? = null
            })

            return ShareScreenshotLinkViewModel(
                route = route,
                price = finishPrice ?: emptyLeg.priceMin,
                pax = pax,
                aircraft = emptyLeg.aircraft.type.name
            )
        }
    }
}
