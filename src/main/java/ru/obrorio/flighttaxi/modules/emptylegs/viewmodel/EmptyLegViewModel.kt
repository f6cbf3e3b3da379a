/*
 * Contract for the empty-leg list screen: a paged stream of offers and an observable total count,
 * plus commands that change sorting or filtering or force a reload. Callers read the current
 * screen state to show the active controls.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.obrorio.flighttaxi.modules.emptylegs.data.PagingItemCount
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingVariant
import ru.obrorio.flighttaxi.modules.emptylegs.states.EmptyLegScreenState
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer

interface EmptyLegViewModel {

    val items: Flow<PagingData<HotOffer>>

    val totalCount: StateFlow<PagingItemCount>

    fun changeFiltering(filterState: FilterState)

    fun changeSorting(selectedSort: SortingVariant)

    fun resetFilter()

    /**
     * Reloads the list with the current, unchanged parameters.
     */
    fun invalidateSource()

    val subscriptionEmptyLegScreenState: EmptyLegScreenState
}
