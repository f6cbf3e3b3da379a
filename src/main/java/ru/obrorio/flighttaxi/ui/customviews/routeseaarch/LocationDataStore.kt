/*
 * Contract for a location search source: getLocation suspends and returns cities for a query near
 * a previous position, locationFlow holds an optional pair of query text and its search results,
 * and clear empties it.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlinx.coroutines.flow.StateFlow

import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

interface LocationDataStore {
    suspend fun getLocation(query: String, previousLocation: LatLng): List<CityLocation>

    val locationFlow: StateFlow<Pair<String, List<SearchLocation>>?>

    fun clear()
}
