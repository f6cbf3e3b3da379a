/*
 * Immutable snapshot of the chosen sort and optional filter, replaced through copy whenever either
 * changes.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.states

import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingVariant

data class EmptyLegScreenState(
    val sortingVariant: SortingVariant = SortingVariant.byLocation,
    val filterState: FilterState? = null
) {
    enum class Type {
        emptyResult, emptyResultAfterFiltering, list
    }

    val emptySortingAndFiltering: Boolean get() = false
}
