/*
 * Holds a ticket's ids, type, status and files, where only files may be null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class PassportTicket(
    val id: String,
    val orderId: String,
    val orderLegId: String,
    val type: TicketType,
    val status: TicketStatus,
    val files: List<DocumentFile>?
)
