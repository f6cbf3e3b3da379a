/*
 * Holds a city with its coordinates and airports.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class CityLocation(
    val iata: String?,            // Код города
    val country: Country,
    val name: String,
    val timezone: TimeZone,
    val selector: LocationSelector?,

    val latitude: Double,
    val longitude: Double,
    val airports: List<AirportLocation>
) {
    /**
     * A new LatLng is built from latitude and longitude on every access.
     */
    val location: LatLng
        get() = LatLng(latitude, longitude)
}
