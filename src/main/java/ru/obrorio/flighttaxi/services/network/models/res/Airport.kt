/*
 * Holds an airport's city, codes, coordinates and name, and derives display text and a map
 * position from them.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import com.google.android.gms.maps.model.LatLng

data class Airport(val city: City,
                   val icao: String,
                   val iata: String?,
                   val latitude: Double,
                   val longitude: Double,
                   val name: String) {
    /**
     * Computed once at construction. For example, city name "Moscow" and airport name "Vnukovo"
     * give "Moscow, Vnukovo".
     */
    val locationText: String = city.name + ", " + this.name
    val position: LatLng = LatLng(latitude, longitude)

    companion object {
        val mock = Airport(City.mock, "MOW", "MOW", 1.0, 1.0, "Moscow")
    }
}
