/*
 * Drives the empty-leg list by holding the current request parameters and screen state, and
 * building a Pager whose factory creates a repository paging source from those parameters. Each
 * sorting or filter change replaces the screen state, rewrites the parameters, then invalidates
 * the last created source. Paging then calls the factory again, and the new source reads the
 * updated parameters. The PagingData flow is cached in the view model's own coroutine scope, and
 * the total count comes straight from the repository.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.viewmodel.impl

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pro.sollarex.shu.kodable.getEncoder
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.modules.emptylegs.data.EmptyLegPagingSource
import ru.obrorio.flighttaxi.modules.emptylegs.data.EmptyLegRepository
import ru.obrorio.flighttaxi.modules.emptylegs.data.PagingItemCount
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingVariant
import ru.obrorio.flighttaxi.modules.emptylegs.states.EmptyLegScreenState
import ru.obrorio.flighttaxi.modules.emptylegs.viewmodel.EmptyLegViewModel
import ru.obrorio.flighttaxi.services.network.ExcludeDateKodeble
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer

class EmptyLegListViewModel(
    initialRequestParameters: EmptyLegListRequestParameters?
) : EmptyLegViewModel,
    CoroutineScope by CoroutineScopeDelegate() {

    /**
     * Starts with subscribed set to false, even when the initial parameters had it set.
     */
    private var queryParameters = initialRequestParameters?.copy(subscribed = false)
        ?: EmptyLegListRequestParameters(subscribed = false)

    private var screenState: EmptyLegScreenState = EmptyLegScreenState()

    private val emptyLegRepository: EmptyLegRepository = EmptyLegRepository()

    /**
     * Latest source made by the pager factory; invalidating it is the only way a parameter change
     * reaches the list.
     */
    private var source: EmptyLegPagingSource? = null

    private val pager = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = true
        )
    ) {
        // The factory reads queryParameters when it runs, so each new source sees the values set
        // before the last invalidation.
        emptyLegRepository
            .emptyLegPagingSource(
                queryParameters
            ).also {
                source = it
            }
    }

    /**
     * cachedIn shares one paging stream among collectors and keeps loaded pages for as long as
     * this scope lives.
     */
    override val items: Flow<PagingData<HotOffer>> = pager.flow.cachedIn(this)

    override val subscriptionEmptyLegScreenState: EmptyLegScreenState
        get() = screenState

    override fun changeSorting(selectedSort: SortingVariant) {
        screenState = screenState.copy(
            sortingVariant = selectedSort
        )

        // Must be assigned before invalidate, or the rebuilt source would still use the old sort
        // and order.
        queryParameters = queryParameters.copy(
            sort = selectedSort.sort,
            order = selectedSort.order,
            subscribed = false,
        )

        source?.invalidate()
    }

    override fun changeFiltering(filterState: FilterState) {
        val encoder = ExcludeDateKodeble.getEncoder()

        val dateFrom = filterState.interval?.start?.toDate()?.let {
            // The encoded date has its double quotes stripped, leaving a bare string for the
            // query.
            encoder.encode(it)?.replace("\"", "")
        }

        // Without an end date the interval is treated as a single day
        val dateTo = filterState.interval?.end?.toDate()?.let {
            encoder.encode(it)?.replace("\"", "")
        } ?: dateFrom

        screenState = screenState.copy(
            filterState = filterState
        )

        // Null filter fields clear the matching parameters, because copy overwrites each one
        // listed here.
        queryParameters = queryParameters.copy(
            from = filterState.from?.id,
            to = filterState.to?.id,
            dateFrom = dateFrom,
            dateTo = dateTo,
            priceMin = filterState.priceFrom,
            priceMax = filterState.priceTo,
            classes = filterState.selectClasses,
            pax = filterState.pax,
            subscribed = filterState.isSubscribed
        )

        source?.invalidate()

        launch {
            // Asks the current source for an append page with key 1, page size 20 and placeholders
            // enabled.
            source?.load(PagingSource.LoadParams.Append(1, 20, true))
        }
    }

    override fun resetFilter() {
        screenState = screenState.copy(
            filterState = null
        )

        // Clears only the filter fields; sort, order and subscribed keep their current values.
        queryParameters = queryParameters.copy(
            from = null,
            to = null,
            dateFrom = null,
            dateTo = null,
            priceMin = null,
            priceMax = null,
            classes = null,
            pax = null
        )

        source?.invalidate()
    }

    override fun invalidateSource() {
        source?.invalidate()
    }

    /**
     * Read from the repository on each access rather than derived from the pager.
     */
    override val totalCount: StateFlow<PagingItemCount> get() =
        emptyLegRepository.totalCount
}
