/*
 * Fetches deals from network resources and caches the last successfully fetched list in a
 * property. A failed list fetch returns an empty list and leaves the cache as it was, while a
 * failed detail read throws.
 */
package ru.obrorio.flighttaxi.services.repositories.deals

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.list
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.services.network.GetDealDetail
import ru.obrorio.flighttaxi.services.network.GetDealsList
import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints

class DealsRepository : IDealsRepository {
    override suspend fun getDeals(): List<Deal> {
        GetDealsList.list().getOrNull()?.value
            ?.let {
                deals = it
                return it
            }

        return emptyList()
    }

    /**
     * Starts empty and changes only after a successful getDeals, and only this class can assign
     * it.
     */
    override var deals: List<Deal> = listOf()
        private set

    override suspend fun getDealById(id: String): DealWithPoints {
        return GetDealDetail.read(parameters = mapOf("id" to id)).getOrThrow().value
    }
}
