/*
 * Adapts a per-file span function to the index-based form that lazy grids take, by looking up the
 * file at each index in the held list.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile

@OptIn(ExperimentalFoundationApi::class)
private class IndexedItemSpan(
    private val span: (LazyGridItemSpanScope, PassengerDocumentFile) -> GridItemSpan,
    private val items: List<PassengerDocumentFile>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must lie within items, and the scope passes through unchanged so the span can use
     * its line sizes.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) :GridItemSpan =
        span(scope, items[index])
}
