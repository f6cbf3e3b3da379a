/*
 * Declares deal lookups: a list fetch, a detail read by id, and a readable deals list property.
 */
package ru.obrorio.flighttaxi.services.repositories.deals

import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints

interface IDealsRepository {
    suspend fun getDeals(): List<Deal>

    suspend fun getDealById(id: String): DealWithPoints

    val deals: List<Deal>
}
