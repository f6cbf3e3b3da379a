/*
 * Paging counters from a response, with EMPTY as an all-zero instance.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class Pagination(
    val totalCount: Int,
    val pageCount: Int,
    val currentPage: Int,
    val perPage: Int
) {

    companion object {
        val EMPTY = Pagination(0, 0, 0, 0)
    }
}
