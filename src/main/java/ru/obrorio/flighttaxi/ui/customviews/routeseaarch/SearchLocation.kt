package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

/**
 * A point picked in the location search: a city (CitySearchLocation) or one of its airports
 * (AirportSearchLocation).
 */
interface SearchLocation {
    val city: CityLocation
    val locationName: String
    val locationCountry: Country
    val locationCity: String
    val locationCode: String
    val locationCoordinates: LatLng
    val selector: LocationSelector?

    /**
     * The text shown in a route field.
     */
    fun getFieldString(): String
}
