/*
 * Holds one page of decoded items of type T together with its Pagination.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class TypedResponseWithPagination<T>(
    val data: List<T>,
    val pagination: Pagination
)
