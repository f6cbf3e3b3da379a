/*
 * Turns one SuggestLeg into map route fragments. It always builds a departure fragment that
 * carries passengers, date and luggage, and it adds an arrival fragment only on request. Each
 * endpoint is described by the airport whose ICAO code matches its selector, or by its city when
 * no airport matches.
 */
@file:JvmName("OrderSuggestKt")

package ru.obrorio.flighttaxi.services.network.models.req

import com.github.torrerix.kodatimes.toDateTime

import ru.obrorio.flighttaxi.core.redux.RouteFragment
import ru.obrorio.flighttaxi.core.utils.SuggestLeg
import ru.obrorio.flighttaxi.modules.map.PaleteController
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromCity
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromLocation

/**
 * The departure takes palette style index and the arrival takes index + 1, so for index 2 the
 * arrival marker uses style 3. When withArrival is false, the returned list holds only the
 * departure fragment.
 */
fun SuggestLeg.convertToRouteFragment(index: Int, withArrival: Boolean = false): List<RouteFragment> {
    val departureAirport = departure.cityLocation.airports.firstOrNull {
        it.icao == departure.locationSelector?.airportIcao
    }

    val arrivalAirport = arrival.cityLocation.airports.firstOrNull {
        it.icao == arrival.locationSelector?.airportIcao
    }

    // If no airport matched, the departure is described by its city instead.
    val departureDesc = departureAirport?.run {
        descriptionFromLocation(departure.cityLocation, location)
    } ?: departure.cityLocation.descriptionFromCity()

    val arrivalDesc = arrivalAirport?.run {
        descriptionFromLocation(arrival.cityLocation, location)
    } ?: arrival.cityLocation.descriptionFromCity()

    val backFragmant = if (withArrival) RouteFragment(
        markerStyle = PaleteController.get(index + 1),
        selector = arrival.locationSelector,
        airportDescription = arrivalDesc
    ) else null

    return listOfNotNull(
        RouteFragment(
            pax = pax,
            date = date.toDateTime(),
            luggage = luggage,
            markerStyle = PaleteController.get(index),
            selector = departure.locationSelector,
            airportDescription = departureDesc,
        ),
        backFragmant
    )
}
