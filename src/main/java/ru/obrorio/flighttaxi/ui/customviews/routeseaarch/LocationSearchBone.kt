/*
 * Drives a location search screen by choosing an airport or city data store from the recent-search
 * tag. It debounces typed queries and runs lookups in its own coroutine scope, passing a reference
 * point with each query. That point comes from the previous location, then the device location,
 * then a fixed default. Selecting an item saves it to the tag's recent searches, hands it to the
 * callback, then clears the results.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.Phalanx

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data.SelectionData
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.LocationDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.IRecentSearchDataSource
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext.firstPoint
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext.otherPoint

class LocationSearchBone(
        private val previousLocation: SearchLocation?,
        val nearByLocationDataSource: LocationDataSource,
        private val searchQuery: String? = null,
        val recentSearchDataSourceTag: RecentSearchDataSourceContext,
        val onSelect: (SearchLocation, SelectionData) -> Unit
) : Phalanx(), CoroutineScope by CoroutineScopeDelegate(), KodeinGlobalAware {

    private var searchJob: Job? = null

    override val seed: () -> LocationSearchFragment = ::LocationSearchFragment

    /**
     * The firstPoint and otherPoint tags give airports, and every other tag gives cities.
     */
    val locationDataSource: LocationDataStore =
            if (listOf(firstPoint, otherPoint).contains(recentSearchDataSourceTag)) AirportDataStore()
            else CityDataStore()

    private val locationService: LocationService by instance()
    val recentSearchDataSource: IRecentSearchDataSource by instance(tag = recentSearchDataSourceTag)
    /**
     * Follows the same rule as the store choice above, so the dialog type and the data store
     * always agree.
     */
    val dialogType = if (recentSearchDataSourceTag != firstPoint && recentSearchDataSourceTag != otherPoint) SearchDialogType.city else SearchDialogType.airport

    fun searchLocation(query: String) {
        // Cancelling the previous job restarts the 300 ms wait, so only a query left unchanged
        // that long reaches the store; typing "Lo" then "Lon" within 300 ms queries only "Lon".
        searchJob?.cancel()
        searchJob = launch {
            // debounce typing before querying the data store
            delay(300L)
            locationDataSource.getLocation(query, calculatePreviousPointLocation())
        }
    }

    override fun onAdopted() {
        super.onAdopted()
        searchQuery?.let {
            // The preset query runs at once, without the debounce and outside searchJob, so a
            // later searchLocation does not cancel it.
            launch { locationDataSource.getLocation(it, calculatePreviousPointLocation()) }
        }
    }

    private fun calculatePreviousPointLocation(): LatLng {
        // With no previous location and no device fix, the search falls back to
        // LocationService.londonLocation.
        return previousLocation?.locationCoordinates ?: locationService.currentLocation ?: LocationService.londonLocation
    }

    fun clearSearchField() {
        locationDataSource.clear()
    }

    fun selectItem(it: SearchLocation, selectionData: SelectionData) {
        // The point is saved before the callback runs, and results are cleared only after the
        // callback returns.
        recentSearchDataSource.saveSearchPoint(it)
        onSelect.invoke(it, selectionData)
        clearDataSource()
    }

    fun clearDataSource() {
        locationDataSource.clear()
    }
}
