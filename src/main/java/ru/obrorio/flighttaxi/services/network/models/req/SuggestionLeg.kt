/*
 * Describes one route leg between two airports, with departure and arrival dates and optional pax,
 * luggage and airway time. It implements RoutePointViewModel and provides a fixed sample leg.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.services.network.models.res.Airport

class SuggestionLeg(
    override val departure: Airport,
    override val arrival: Airport,
    override val pax: Int?,
    override val date: Date,
    override val arrivalDate: Date,
    override val airwayTime: String?,
    override val luggage: Int?
) : RoutePointViewModel {

    companion object {
        /**
         * Built once when the companion initializes, so both dates are fixed at that moment.
         * Arrival is four hours after departure.
         */
        val mock = SuggestionLeg(
            departure = Airport.mock,
            arrival = Airport.mock,
            date = DateTime.now().toDate(),
            arrivalDate = DateTime.now().plusHours(4).toDate(),
            pax = 4,
            airwayTime = null,
            luggage = null
        )
    }

    /**
     * Prefers IATA over ICAO for each airport. For example, "ABC", plus a null IATA with ICAO
     * "WXYZ", gives "ABC → WXYZ". If both codes are null, the template prints "null".
     */
    val routeTitle = "${departure.iata ?: departure.icao} → ${arrival.iata ?: arrival.icao}"
}
