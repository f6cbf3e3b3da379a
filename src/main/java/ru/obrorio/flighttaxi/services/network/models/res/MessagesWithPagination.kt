/*
 * Holds one page of messages along with its pagination details.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class MessagesWithPagination(
    val data: List<Message>,
    val pagination: Pagination
)
