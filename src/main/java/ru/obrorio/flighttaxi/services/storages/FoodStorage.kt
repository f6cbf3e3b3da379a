/*
 * Holds the full food list in data after each refresh. Foods for a single order leg are fetched
 * separately and returned, not stored.
 */
package ru.obrorio.flighttaxi.services.storages

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.FoodList
import ru.obrorio.flighttaxi.services.network.LegFoodList
import ru.obrorio.flighttaxi.services.network.models.res.Food

object FoodStorage : Storage<Food> {
    override val listener = MulticastDelegate<Storage.Listener>()
    override var data: List<Food> = emptyList()
        private set

    override suspend fun refreshData() {
        // A failed request replaces the stored list with an empty one.
        val result = FoodList.list().getOrNull()?.value ?: emptyList()
        data = result
    }

    suspend fun loadFoodToConcreteLeg(legId: String): List<Food> {
        refreshData()
        // The full list is refreshed first, then the leg's foods are requested with its id as
        // order_leg_id. A failed request returns an empty list.
        return LegFoodList.list(parameters = mapOf("order_leg_id" to legId)).getOrNull()?.value ?: emptyList()
    }

}
