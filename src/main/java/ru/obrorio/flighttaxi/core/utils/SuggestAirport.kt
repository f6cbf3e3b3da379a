/*
 * Converts a suggested location into a SearchLocation. The selector decides whether the result is
 * a whole city or one airport found within cityLocation. The result is null when neither applies.
 */
package ru.obrorio.flighttaxi.core.utils

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

data class SuggestAirport(
    val airportCode: String?,
    val locationSelector: LocationSelector?,
    val cityLocation: CityLocation
) {
    fun toSearchLocation(): SearchLocation? {
        return when {
            // The city branch wins when both cityId and airportIcao are set, so a selector holding
            // both yields a CitySearchLocation.
            locationSelector?.cityId != null -> createCitySearchLocation()
            locationSelector?.airportIcao != null -> createAirportSearchLocation()
            else -> null
        }
    }

    private fun createAirportSearchLocation(): AirportSearchLocation? {
        val icao = locationSelector?.airportIcao ?: return null
        // the selector code may hold either an ICAO or an IATA code
        val airport = cityLocation.airports.firstOrNull { it.icao == icao || it.iata == icao } ?: return null
        return AirportSearchLocation(
            airport = airport,
            city = cityLocation
        )
    }

    private fun createCitySearchLocation(): CitySearchLocation {
        return CitySearchLocation(city = cityLocation)
    }
}
