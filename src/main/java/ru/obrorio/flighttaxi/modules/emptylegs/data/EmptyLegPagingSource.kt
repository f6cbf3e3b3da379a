/*
 * Feeds an Android Paging pager with hot offers, fetched 20 per page from the empty-leg list
 * operation using the filter passed to the constructor. A refresh returns an empty placeholder
 * page whose next key is 1, so the real first page arrives on the following append load. Each
 * successful page load reports the server's total count through onChange. Network failures are
 * returned as LoadResult.Error instead of being thrown.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.shu.getOrThrow
import ru.obrorio.flighttaxi.services.network.getEmptyLegListOperation
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegWithPagination
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.Pagination
import ru.obrorio.flighttaxi.services.profile.UserService

class EmptyLegPagingSource(
    private val params: EmptyLegListRequestParameters,
    val onChange: (PagingItemCount) -> Unit
) : PagingSource<Int, HotOffer>(), KodeinGlobalAware {

    private val userService: UserService by instance()

    /**
     * Key to reload from after invalidation, derived from the page closest to the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, HotOffer>): Int? {
        // Maps the page nearest the anchor back to its own key, e.g. a page with prevKey 2 gives
        // 3; with no prevKey, nextKey minus one is used instead.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * Suspending function that is called on every load event from [Pager].
     *
     * @param params Parameters for the load, contains key to load, and requested loading size.
     *
     * @return [LoadResult] with [LoadResult.Page] or [LoadResult.Error].
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HotOffer> {
        // Here params is the Paging load request; the constructor's filter is reached through
        // this.params below.
        val page = params.key ?: 1
        return try {
            // A refresh loads no data but declares 20 placeholder items after it, leaving page 1
            // to the append that follows.
            if (params is LoadParams.Refresh) {
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = 1,
                    itemsAfter = 20
                )
            } else {
                val queryParameters = this.params.copy(page = page, perPage = 20)

                // A subscribed-only query without a signed-in user yields an empty page locally,
                // with no network call.
                val response = if (userService.currentUser == null && queryParameters.subscribed) {
                    EmptyLegWithPagination(
                        data = listOf(),
                        pagination = Pagination.EMPTY
                    )
                } else {
                    // getOrThrow turns a failed operation into an exception, which the catch below
                    // wraps as LoadResult.Error.
                    getEmptyLegListOperation(queryParameters).run().getOrThrow().value
                }

                // Runs on every page load, including the local empty result, so the published
                // count follows the latest response.
                onChange(PagingItemCount(response.pagination.totalCount))


                LoadResult.Page(
                    data = response.data,
                    prevKey = if (page == 1) {
                        null
                    } else {
                        page.minus(1)
                    },
                    nextKey = if (page == response.pagination.pageCount || response.pagination.totalCount == 0) {
                        null
                    } else {
                        page.plus(1)
                    },
                    itemsAfter = 0,
                )
            }
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
