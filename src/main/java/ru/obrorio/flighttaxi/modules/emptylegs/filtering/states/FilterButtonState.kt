/*
 * States the filter button can show: a result count, loading, idle, or no results.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering.states

sealed class FilterButtonState {
    class Result(val count: Int) : FilterButtonState()
    object Loading : FilterButtonState()
    object Idle : FilterButtonState()
    object EmptyResult : FilterButtonState()
}
