/*
 * One page of HotOffer results together with its Pagination data.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class EmptyLegWithPagination(
    val data: List<HotOffer>,
    val pagination: Pagination
)
