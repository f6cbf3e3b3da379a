package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription

/**
 * The iata code falls back to icao when the airport has none. The point is passed in rather than
 * taken from the airport.
 */
fun AirportLocation.descriptionFromLocation(cityLocation: CityLocation, location: LatLng) = LocationDescription(
    iataCode = this.iata ?: this.icao,
    cityName = this.name,
    countryName = cityLocation.country.name,
    transportDescription = cityLocation.name,
    location = location,
    airportSelector = this.selector,
    cityCode = cityLocation.selector?.cityId,
    cityLocation = cityLocation
)

/**
 * A city entry gets a selector carrying the city id and no airport id; a missing airportsCount
 * becomes 0.
 */
fun CityLocation.descriptionFromCity() = LocationDescription(
    iataCode = this.iata,
    cityName = this.name,
    countryName = this.country.name,
    transportDescription = this.name,
    location = this.location,
    airportSelector = LocationSelector(this.selector?.cityId, null, this.selector?.airportsCount ?: 0),
    cityCode = this.selector?.cityId,
    cityLocation = this
)
