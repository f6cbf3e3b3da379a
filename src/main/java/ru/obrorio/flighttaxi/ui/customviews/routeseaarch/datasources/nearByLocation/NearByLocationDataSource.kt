/*
 * Finds an airport near the device's position (or near the London fallback) and publishes the
 * first match as a CitySearchLocation through a StateFlow that starts at null. Construction starts
 * the lookups in the class's own coroutine scope.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.network.SearchAirportLocationByRadius
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.CitySearchLocation

class NearByLocationDataSource : CoroutineScope by CoroutineScopeDelegate(),
    KodeinGlobalAware,
    LocationDataSource {

    /**
     * Kodein resolves this on first access, which happens inside the launched lookups.
     */
    private val locationService by instance<LocationService>()

    init {
        observeLocation()
        launch { requestNearByLocation() }
    }

    /**
     * Stays null until a lookup finishes with a match; a failed or empty lookup also emits null.
     */
    private val mutableNearByLocationFlow = MutableStateFlow<CitySearchLocation?>(null)
    override val nearByLocation = mutableNearByLocationFlow.asStateFlow()

    private fun observeLocation() {
        launch {
            // Runs one lookup and emits its result once; nothing here repeats it.
            mutableNearByLocationFlow.emit(requestNearByLocation())
        }
    }

    private suspend fun requestNearByLocation(): CitySearchLocation? {
        // Falls back to London when the current position is unknown
        val currentLocation = locationService.currentLocation ?: LocationService.londonLocation

        // getOrNull turns a failed request into null, and firstOrNull handles an empty list.
        return SearchAirportLocationByRadius.list(
            mapOf(
                "latitude" to currentLocation.latitude,
                "longitude" to currentLocation.longitude,
                "radius" to 50
            )
        ).getOrNull()?.value?.firstOrNull()?.run(::CitySearchLocation)
    }
}
