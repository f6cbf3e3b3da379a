/*
 * Contract for the tickets of one order: loadTickets fills allTickets, and mainTicket emits the
 * ticket chosen from them. Submitting or cancelling acts on one ticket.
 */
package ru.obrorio.flighttaxi.services.repositories.documenttickets

import kotlinx.coroutines.flow.StateFlow
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket

interface IDocumentTicketsRepository {
    suspend fun loadTickets(): List<PassportTicket>

    val allTickets: List<PassportTicket>
    val mainTicket: StateFlow<PassportTicket?>

    fun setNewTicketInformation(updatedTicket: PassportTicket)
    suspend fun submitTicket(ticket: PassportTicket)
    suspend fun cancelTicket(ticket: PassportTicket)
}
