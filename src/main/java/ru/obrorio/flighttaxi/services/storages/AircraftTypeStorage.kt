/*
 * Caches the full aircraft type list and tells registered Storage.Listener delegates whenever
 * refreshData replaces it.
 */
package ru.obrorio.flighttaxi.services.storages

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.GetAllAircraftType
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages

object AircraftTypeStorage: Storage<AircraftTypeWithImages> {
    override val listener = MulticastDelegate<Storage.Listener>()

    override var data: List<AircraftTypeWithImages> = emptyList()
        /**
         * Every assignment notifies listeners, including one that sets an empty list after a null
         * result or a list equal to the old one.
         */
        private set(value) {
            field = value
            listener { it.storageWasUpdated() }
        }

    override suspend fun refreshData() {
        val result = GetAllAircraftType.list().getOrNull()

        data = result?.value ?: emptyList()
    }
}
