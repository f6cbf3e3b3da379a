package ru.obrorio.flighttaxi.modules.emptylegs.data

/**
 * Total number of empty legs the list request reports for the current query.
 */
data class PagingItemCount(val count: Int)
