/*
 * Returns a copy of a leg in which each endpoint is replaced by a city location when its
 * description reports possibleRiseToCity. Airport endpoints are described from their airport
 * together with the endpoint's city and coordinates; other endpoints are described from their city
 * alone. A null endpoint, an airport location without an airport, or a location without a city
 * keeps the endpoint unchanged.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.route

import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromCity
import ru.obrorio.flighttaxi.services.network.models.res.descriptionFromLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

fun SearchLeg.changeToCityIfPossible(): SearchLeg {
    val departureLocation = when (val departureLocation = this.departure) {
        is AirportSearchLocation -> departureLocation.airport?.let {
            it.descriptionFromLocation(
                cityLocation = departure.city,
                location = departure.locationCoordinates
            )
        }
        else -> departureLocation?.city?.descriptionFromCity()
    }

    // The local named departureLocation here holds the arrival endpoint.
    val arrivalLocation = when (val departureLocation = this.arrival) {
        is AirportSearchLocation -> departureLocation.airport?.let {
            it.descriptionFromLocation(
                cityLocation = arrival.city,
                location = arrival.locationCoordinates,
            )
        }
        else -> departureLocation?.city?.descriptionFromCity()
    }

    val searchLocation: SearchLocation? = when {
        // For non-airport endpoints a description exists only when city is non-null, so !! holds
        // there; for airport endpoints it depends on city being set.
        departureLocation?.possibleRiseToCity == true -> CitySearchLocation(
            departure?.city!!
        )
        else -> departure
    }

    val arrivalSearchLocation: SearchLocation? = when {
        arrivalLocation?.possibleRiseToCity == true -> CitySearchLocation(
            arrival?.city!!
        )
        else -> arrival
    }


    // Only departure and arrival are replaced; all other leg fields are copied unchanged.
    return this.copy(departure = searchLocation, arrival = arrivalSearchLocation)
}
