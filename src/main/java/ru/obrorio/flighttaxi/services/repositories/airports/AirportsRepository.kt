/*
 * Looks up airport locations through two network search resources: one searches by coordinates and
 * radius, the other by name near a last known position. Each method builds a parameter map, lists
 * the resource and unwraps the value. Any Throwable is recorded to Crashlytics, and the method
 * returns an empty list instead.
 */
package ru.obrorio.flighttaxi.services.repositories.airports

import com.google.firebase.crashlytics.FirebaseCrashlytics
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.SearchAirportLocationByName
import ru.obrorio.flighttaxi.services.network.SearchAirportLocationByRadius
import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

class AirportsRepository : IAirportsRepository {
    override suspend fun searchAirportByRadius(location: LatLng, radius: Int): List<CityLocation> {
        return try {
            // The radius goes out unchanged. When a caller omits it, the interface default of 200
            // applies.
            SearchAirportLocationByRadius.list(
                mapOf("latitude" to location.latitude, "longitude" to location.longitude, "radius" to radius)
            ).getOrThrow().value
        } catch (e: Throwable){
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }

    override suspend fun searchAirportByName(name: String, lastLocation: LatLng): List<CityLocation> {
        return try {
            SearchAirportLocationByName.list(
                mapOf("name" to name, "latitude" to lastLocation.latitude, "longitude" to lastLocation.longitude)
            ).getOrThrow().value
        } catch (e: Throwable){
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }
}
