/*
 * Holds the country list, which each refreshData replaces with the fetched list, or with an empty
 * one when there is no result.
 */
package ru.obrorio.flighttaxi.services.storages

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.CountryList
import ru.obrorio.flighttaxi.services.network.models.res.Country

object CountryStorage: Storage<Country> {

    override val listener = MulticastDelegate<Storage.Listener>()

    override var data: List<Country> = emptyList()
        /**
         * Assigning data here triggers no listener call.
         */
        private set

    override suspend fun refreshData() {
        data = CountryList.list().getOrNull()?.value ?: emptyList()
    }
}
