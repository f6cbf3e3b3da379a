/*
 * Runs a city search by name near a previous point, publishes the results as search entries on a
 * state flow and returns the raw city records. Unlike the airport store, locationFlow is a getter,
 * so each read wraps the same mutable state in a new read-only view.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.SearchCityLocationByName
import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

class CityDataStore : LocationDataStore {

    private val mutableLocationFlow = MutableStateFlow<Pair<String, List<SearchLocation>>?>(null)
    override val locationFlow: StateFlow<Pair<String, List<SearchLocation>>?>
        get() = mutableLocationFlow.asStateFlow()

    override suspend fun getLocation(query: String, previousLocation: LatLng): List<CityLocation> {
        val locations = SearchCityLocationByName
            .list(
                parameters = mapOf(
                    "name" to query,
                    "latitude" to previousLocation.latitude,
                    "longitude" to previousLocation.longitude
                )
            )
            .getOrNull()
            ?.value
            ?: emptyList()

        // A StateFlow drops a value equal to its current one, so repeating a query that returns
        // equal results does not notify collectors again.
        mutableLocationFlow.emit(query to locations.map { mapToSearchLocation(it) })

        return locations
    }

    override fun clear() {
        // tryEmit on a MutableStateFlow always succeeds, so clear needs no coroutine.
        mutableLocationFlow.tryEmit(null)
    }

    // A city with exactly one airport is offered as that airport.
    private fun mapToSearchLocation(location: CityLocation): SearchLocation {
        return when (location.airports.size) {
            1 -> {
                AirportSearchLocation(
                    airport = location.airports.first(),
                    city = location
                )
            }
            else -> {
                CitySearchLocation(location)
            }
        }
    }
}
