/*
 * Runs an airport search by name near a previous point. It publishes the results as search entries
 * on a state flow and returns the raw city records to the caller. Because getLocation both emits
 * and returns, observers of locationFlow and the direct caller see the same query's results, and
 * clear resets the flow to null, meaning there is no current search.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.SearchAirportLocationByName
import ru.obrorio.flighttaxi.services.network.models.res.CityLocation
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

class AirportDataStore : LocationDataStore {

    private val mutableLocationFlow = MutableStateFlow<Pair<String, List<SearchLocation>>?>(null)
    override val locationFlow: StateFlow<Pair<String, List<SearchLocation>>?> = mutableLocationFlow.asStateFlow()

    override suspend fun getLocation(query: String, previousLocation: LatLng): List<CityLocation> {
        // A failed request, or one with no value, gives an empty list, so the flow then carries
        // the query paired with no entries instead of keeping the old results.
        val locations = SearchAirportLocationByName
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

        mutableLocationFlow.emit(query to locations.map { mapToSearchLocation(it) })

        return locations
    }

    override fun clear() {
        mutableLocationFlow.tryEmit(null)
    }

    // A city with exactly one airport is offered as that airport.
    private fun mapToSearchLocation(location: CityLocation): SearchLocation {
        // Zero or several airports keep the whole city as one entry; for example, a city with two
        // airports becomes a CitySearchLocation.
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
