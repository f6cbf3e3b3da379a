/*
 * Keeps an in-memory list of aircraft classes and refetches it on a background IO scope whenever
 * network reachability reports Reachable. The object registers itself for reachability events when
 * it is first initialized. requestAircraftClassList replaces the whole list with the fetched
 * result.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.network.GetAllAircraftClass
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachability
import ru.obrorio.flighttaxi.services.networkreachibility.NetworkReachabilityService

object AircraftClassStorage: KodeinGlobalAware, NetworkReachabilityService.Listener, CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO) {

    private val networkReachabilityService: NetworkReachabilityService by instance()

    // state
    var aircraftClassList = emptyList<AircraftClassWithImages>()
        private set

    // lc
    init {
        // Kotlin initializes an object on first access, so no refresh on reachability happens
        // until something touches AircraftClassStorage.
        networkReachabilityService.multicast.addDelegate(this)
    }

    suspend fun requestAircraftClassList() {
        val result = GetAllAircraftClass.list().getOrNull()
        // A null outcome from getOrNull clears the list to empty instead of keeping the previous
        // data.
        aircraftClassList = result?.value ?: emptyList()
    }

    override fun networkStatusChanged(status: NetworkReachability.Status) {
        when (status) {
            is NetworkReachability.Status.Reachable -> launch { requestAircraftClassList() }
            else -> Unit
        }
    }
}
