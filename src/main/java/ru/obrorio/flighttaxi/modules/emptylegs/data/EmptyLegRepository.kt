/*
 * Keeps the latest total empty-leg count in a state flow and builds paging sources that publish
 * their reported count into it.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.data

import kotlinx.coroutines.flow.MutableStateFlow
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters

class EmptyLegRepository {
    var totalCount = MutableStateFlow(PagingItemCount(0))
        private set

    fun emptyLegPagingSource(queryParams: EmptyLegListRequestParameters) =
        EmptyLegPagingSource(queryParams) { totalCount.tryEmit(it) }
}
