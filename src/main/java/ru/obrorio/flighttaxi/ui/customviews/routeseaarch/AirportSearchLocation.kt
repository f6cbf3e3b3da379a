/*
 * Presents one airport, together with its city, as a search entry. Every displayed field is
 * computed once at construction from the airport or the city.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import ru.obrorio.flighttaxi.services.network.models.res.AirportLocation
import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

data class AirportSearchLocation(
    val airport: AirportLocation,
    override val city: CityLocation
) : SearchLocation {
    override val locationName: String = airport.name ?: ""
    override val locationCountry: Country = city.country
    override val locationCity: String = city.name
    /**
     * The IATA code is preferred, and ICAO is used when it is null; getFieldString then gives
     * "Central, ABCD" for an airport named Central that has only the ICAO code ABCD.
     */
    override val locationCode: String = airport.iata ?: airport.icao
    override val locationCoordinates: LatLng = airport.location
    override val selector: LocationSelector = airport.selector

    override fun getFieldString(): String {
        return "$locationName, $locationCode"
    }
}
