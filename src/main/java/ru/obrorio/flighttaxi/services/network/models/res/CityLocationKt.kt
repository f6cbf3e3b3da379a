/*
 * Builds LocationDescription values for route search, either for one airport within a city or for
 * the city as a whole.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription

/**
 * The IATA code is preferred, with ICAO as the fallback; country and city names come from
 * cityLocation, and location is the passed-in value.
 */
fun AirportLocation.descriptionFromLocation(cityLocation: CityLocation, location: LatLng) = LocationDescription(
    airportCode = this.iata ?: this.icao,
    airportName = this.name,
    countryName = cityLocation.country.name,
    cityName = cityLocation.name,
    location = location,
    selector = this.selector,
    citySelectorId = cityLocation.selector?.cityId,
    cityLocation = cityLocation
)

/**
 * The city name fills both airportName and cityName; the new selector keeps cityId and uses an
 * airportsCount of 0 when the city has no selector.
 */
fun CityLocation.descriptionFromCity() = LocationDescription(
    airportCode = this.iata,
    airportName = this.name,
    countryName = this.country.name,
    cityName = this.name,
    location = this.location,
    selector = LocationSelector(this.selector?.cityId, null, this.selector?.airportsCount ?: 0),
    citySelectorId = this.selector?.cityId,
    cityLocation = this
)
