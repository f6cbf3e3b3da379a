/*
 * Declares airport searches by radius around a point, with radius defaulting to 200, and by name
 * near a last known location.
 */
package ru.obrorio.flighttaxi.services.repositories.airports

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

interface IAirportsRepository {
    suspend fun searchAirportByRadius(location: LatLng, radius: Int = 200): List<CityLocation>
    suspend fun searchAirportByName(name: String, lastLocation: LatLng): List<CityLocation>
}
