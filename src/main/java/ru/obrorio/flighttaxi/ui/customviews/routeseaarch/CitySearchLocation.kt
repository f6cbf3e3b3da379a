/*
 * Wraps a CityLocation as a SearchLocation, copying its name, country, IATA code, coordinates and
 * selector into the interface fields once at construction, and converting each of its airports
 * into an AirportSearchLocation bound to this same city.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

data class CitySearchLocation(
    override val city: CityLocation
) : SearchLocation {
    override val locationName: String = city.name
    override val locationCountry: Country = city.country
    override val locationCity: String = city.name
    override val locationCode: String = city.iata ?: ""
    override val locationCoordinates: LatLng = city.location
    override val selector: LocationSelector? = city.selector
    val airports: List<AirportSearchLocation> = city.airports.map { it.toSearchLocation(city) }

    /**
     * Joins name and code, e.g. name "Kazan" with code "KZN" gives "Kazan, KZN".
     */
    override fun getFieldString(): String {
        return "$locationName, $locationCode"
    }
}
