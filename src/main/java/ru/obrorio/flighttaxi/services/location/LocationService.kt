/*
 * Declares the location contract: a cached coordinate, a StateFlow of it, change listeners,
 * starting and stopping of tracking, and a suspending one-shot lookup.
 */
package ru.obrorio.flighttaxi.services.location

import kotlinx.coroutines.flow.StateFlow
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.models.res.LatLng

interface LocationService {
    val listeners: MulticastDelegate<Listener>
    val currentLocation: LatLng?
    val locationFlow: StateFlow<LatLng?>

    fun startTrackLocation()
    fun stopTrackLocation()

    suspend fun getCurrentLocation(): LatLng

    interface Listener {
        fun locationWasChanger(location: LatLng)
    }

    companion object {
        /**
         * Fallback coordinate returned when no real location can be obtained.
         */
        val londonLocation: LatLng = LatLng(51.5, -0.12)
    }
}
