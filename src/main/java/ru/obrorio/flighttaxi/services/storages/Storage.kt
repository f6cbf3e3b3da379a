/*
 * Contract for list storages: current data, a multicast of update listeners, and a suspending
 * refresh.
 */
package ru.obrorio.flighttaxi.services.storages

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate

interface Storage<T> {
    val data: List<T>

    val listener: MulticastDelegate<Listener>

    suspend fun refreshData()

    interface Listener {
        fun storageWasUpdated()
    }
}
