/*
 * Holds the user's empty-leg subscriptions in a flow that stays null until the first fetch. Fetch
 * loads the list from the network and emits it. Both removal methods send a delete request, then
 * refetch, so collectors see the server's current list.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.delete
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.DeleteAllEmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.DeleteEmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.GetEmptyLegSubscriptions
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription

object MyDirectionStorage {
    /**
     * Null means not yet fetched. Any fetch replaces it with a list, which is empty when the
     * request fails.
     */
    private val _subscriptionFlow = MutableStateFlow<List<EmptyLegSubscription>?>(null)

    val subscriptionFlow = _subscriptionFlow as Flow<List<EmptyLegSubscription>?>

    suspend fun getEmptyLegSubscriptions() =
        GetEmptyLegSubscriptions.list().getOrNull()?.value ?: listOf()

    suspend fun fetch() =
        _subscriptionFlow.emit(getEmptyLegSubscriptions())

    /**
     * The id goes into a query string. The delete result is discarded, and the refetch runs either
     * way.
     */
    suspend fun remove(id: String) {
        DeleteEmptyLegSubscription
            .delete("?id=$id")
            .getOrNull()
        fetch()
    }

    suspend fun removeAll() {
        DeleteAllEmptyLegSubscription
            .delete("")
            .getOrNull()

        fetch()
    }
}
