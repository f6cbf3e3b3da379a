/*
 * Holds an airport's codes, name, selector and coordinates. It builds a new LatLng on each read of
 * location and wraps itself with a city into an AirportSearchLocation.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.AirportSearchLocation

data class AirportLocation(
        val icao: String,
        val iata: String?,
        val name: String?,
        val selector: LocationSelector,
        val latitude: Double,
        val longitude: Double) {
    val location: LatLng
        get() = LatLng(latitude, longitude)

    fun toSearchLocation(city: CityLocation) = synchronized(this) {
        AirportSearchLocation(this, city)
    }
}
