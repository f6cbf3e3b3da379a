/*
 * Immutable model of one flight search leg: departure and arrival locations, date, time and
 * passenger count, plus request text fields. It derives display strings and flags when built and
 * converts a complete leg into the network Leg or a SuggestLeg. It also checks whether the route
 * is allowed and whether its locations can be raised to city level.
 */
package ru.obrorio.flighttaxi.modules.search.models

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.core.utils.SuggestAirport
import ru.obrorio.flighttaxi.core.utils.SuggestLeg
import ru.obrorio.flighttaxi.services.network.models.req.Leg
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromCity
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

/**
 * departureTime defaults to 12:00 and pax to 2, so SearchLeg.empty already has a time and
 * passengers but no locations or date.
 */
data class SearchLeg(
    val departure: SearchLocation?,
    val arrival: SearchLocation? = null,
    val departureDate: LocalDate? = null,
    val departureTime: LocalTime? = LocalTime(12, 0),
    val pax: Int = 2,
    override val departureRequest: String? = null,
    override val arrivalRequest: String? = null,
) : WithLocationRequest {
    companion object {
        val empty = SearchLeg(null)
    }

    /**
     * Null when there is no date. It is recomputed on each read, unlike the properties below,
     * which are fixed when the leg is built.
     */
    val departureDateTime: DateTime? get() = departureDate?.toDateTime(departureTime)

    val formattedDate = departureDate?.toString("dd MMM")
    val formattedTime = departureTime?.toString("HH:mm")

    /**
     * Empty unless both location codes are present; codes X and Y give "X → Y".
     */
    val routeTitle: String = run {
        val codes = listOf(departure?.locationCode, arrival?.locationCode)
        if (codes.any { it == null }) ""
        else codes.joinToString(" → ")
    }

    val hasDeparture = departure != null
    val hasArrival = arrival != null
    val hasDepartureDate = departureDate != null
    val hasDepartureTime = departureTime != null
    val hasPax = pax != 0

    /**
     * Expects a complete leg: a null departure, arrival, selector or date throws
     * NullPointerException. Luggage is ten times pax, so 2 pax gives 20.
     */
    fun toLeg(): Leg = Leg(
        departure = departure!!.selector!!,
        arrival = arrival!!.selector!!,
        pax = pax,
        luggage = 10 * pax,
        date = departureDateTime!!.toDate()
    )

    /**
     * selectedDate overrides departureDate. With neither date, or with no time, an Exception is
     * thrown, and a null departure or arrival fails on the !! when reading city.
     */
    @Throws
    fun toSuggestLeg(selectedDate: LocalDate? = null) = SuggestLeg(
        departure = SuggestAirport(departure?.locationCode, departure?.selector, departure!!.city),
        arrival = SuggestAirport(arrival?.locationCode, arrival?.selector, arrival!!.city),
        pax = pax,
        luggage = 10 * pax,
        date = (selectedDate ?: departureDate ?: throw Exception("Suggest leg doesn't have departureDate"))
            .toDateTime(departureTime ?: throw Exception("Suggest leg doesn't have departureTime")).toDate()
    )

    val isRoutePossible: Boolean get() {
        // False only when both countries report isActive as false; a missing city or country
        // counts as possible.
        return !((departure?.city?.country?.isActive == false) && (arrival?.city?.country?.isActive == false))
    }

    val isPossibleRiseToCity: Boolean get() {
        val depAndArr = listOf(departure, arrival)
        // Null locations and locations without a description are dropped, so if nothing remains
        // the result is false.
        val results = depAndArr.mapNotNull { loc ->
            when (loc) {
                is AirportSearchLocation -> {
                    // An airport location's description comes from the airport with its city and
                    // coordinates, falling back to the city alone.
                    val description = loc.airport?.let { airport ->
                        airport.descriptionFromLocation(
                            loc.city,
                            loc.locationCoordinates
                        )
                    } ?: loc.city?.let { city ->
                        city.descriptionFromCity()
                    }
                    description?.possibleRiseToCity
                }
                else -> {
                    loc?.city?.let { city ->
                        val description = city.descriptionFromCity()
                        description?.possibleRiseToCity
                    }
                }
            }
        }

        return results.any { it }
    }

    // Legs are compared by identity, not by their fields
    override fun equals(other: Any?): Boolean = this === other

    /**
     * Identity hash, matching the identity equals; a copy() with identical fields is still a
     * different, unequal leg.
     */
    override fun hashCode(): Int = super.hashCode()
}
