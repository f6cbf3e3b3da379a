/*
 * Pairs a filter field with a value of any type, or null.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

data class FilterVM(
    val filterType: FilterField,
    val filterValue: Any?
)
