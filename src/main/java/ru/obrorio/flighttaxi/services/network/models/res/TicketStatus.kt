/*
 * Lists ticket states, whose constant names are exactly the JSON strings.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class TicketStatus {
    new,
    progress,
    feedback,
    completed,
    canceled,
    closed,
    declined,
}
