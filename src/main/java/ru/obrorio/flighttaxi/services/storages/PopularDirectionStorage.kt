/*
 * Holds the popular directions around the user's current location. It refreshes them on the IO
 * dispatcher whenever the location changes or the network becomes reachable. Each refresh asks
 * SearchDirectionByRadius for up to 10 directions within radius 200 of the location. It writes the
 * result to both data and the Compose dataState, so screens reading dataState recompose.
 */
package ru.obrorio.flighttaxi.services.storages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.location.LocationService
import ru.obrorio.flighttaxi.services.network.SearchDirectionByRadius
import ru.obrorio.flighttaxi.services.network.models.res.LatLng
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachability
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityService

object PopularDirectionStorage: Storage<PopularDirection>, KodeinGlobalAware,
    NetworkReachabilityService.Listener, CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO),
    LocationService.Listener {
    override val listener: MulticastDelegate<Storage.Listener> = MulticastDelegate()

    private val locationService by instance<LocationService>()
    private val networkReachabilityService by instance<NetworkReachabilityService>()

    override var data: List<PopularDirection> = emptyList()
        private set
    /**
     * Compose mirror of data; only setData writes either, which keeps the two equal.
     */
    val dataState: MutableState<List<PopularDirection>> = mutableStateOf(data)

    init {
        // Runs once, on first access to the object, so no refresh happens before something touches
        // PopularDirectionStorage.
        networkReachabilityService.multicast.addDelegate(this)
        locationService.listeners.addDelegate(this)
    }

    override fun locationWasChanger(location: LatLng) {
        launch {
            refreshData()
        }
    }

    private fun setData(data: List<PopularDirection>) {
        this.data = data
        this.dataState.value = data
    }

    override suspend fun refreshData() {
        // Without a known location, the search centres on LocationService.londonLocation.
        val currentLocation = locationService.currentLocation ?: LocationService.londonLocation
        val params = mapOf(
            "latitude" to currentLocation.latitude,
            "longitude" to currentLocation.longitude,
            "radius" to 200,
            "count" to 10
        )
        // A failed request or missing value sets an empty list, which clears earlier results
        // instead of keeping them.
        SearchDirectionByRadius.list(params).getOrNull()?.value?.let {
            setData(it)
        } ?: setData(listOf())
    }

    override fun networkStatusChanged(status: NetworkReachability.Status) {
        // Only a status of Reachable triggers a refresh; every other status is ignored.
        if(status !is NetworkReachability.Status.Reachable) return
        launch {
            refreshData()
        }
    }
}
