/*
 * Loads the tickets of one order leg, stores them in allTickets and picks one as the main ticket,
 * which mainTicket publishes as a state flow. loadTickets requests page 1 with 100 per page and
 * then recomputes the main ticket. submitTicket and cancelTicket run a network operation and then
 * reload. setNewTicketInformation puts a ticket into the flow directly, and it stays there until
 * the next reload replaces it.
 */
package ru.obrorio.flighttaxi.services.repositories.documenttickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.services.network.LegTicketList
import ru.obrorio.flighttaxi.services.network.cancelTicketOperation
import ru.obrorio.flighttaxi.services.network.submitTicketOperation
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.TicketStatus

class DocumentTicketsRepositoryImpl(
    val orderId: String,
    private val orderLegId: String,
) : IDocumentTicketsRepository {

    private val orderIdParameterKey = "order_id"
    private val orderLegIdParameterKey = "order_leg_id"

    private val mutableMainTicket = MutableStateFlow<PassportTicket?>(null)

    override val mainTicket: StateFlow<PassportTicket?> = mutableMainTicket

    override var allTickets = emptyList<PassportTicket>()
        private set

    override suspend fun loadTickets(): List<PassportTicket> {
        // When getOrNull gives null, or its value is null, orEmpty turns the response into an
        // empty list. That empty list then replaces allTickets and sets the main ticket to null.
        val response = LegTicketList.list(
            mapOf(
                orderIdParameterKey to orderId,
                orderLegIdParameterKey to orderLegId,
                "page" to 1,
                "per_page" to 100
            )
        )
            .getOrNull()?.value.orEmpty()

        allTickets = response

        calculateMainTicket(response)

        return response
    }

    // Main ticket priority: feedback, then new, then in progress
    private fun calculateMainTicket(tickets: List<PassportTicket>) {
        // For example, [progress, new, feedback] gives the feedback ticket and [progress, new]
        // gives the new one. A list with none of these three statuses, or an empty list, gives
        // null.
        val ticket = tickets.firstOrNull { ticket ->
            ticket.status == TicketStatus.feedback
        } ?: tickets.firstOrNull { ticket ->
            ticket.status == TicketStatus.new
        } ?: tickets.firstOrNull { ticket ->
            ticket.status == TicketStatus.progress
        }

        // On a MutableStateFlow tryEmit always succeeds, so this is the same as setting its value.
        mutableMainTicket.tryEmit(ticket)
    }

    /**
     * The ticket is shown as-is, without checking its status or whether it is in allTickets.
     */
    override fun setNewTicketInformation(updatedTicket: PassportTicket) {
        mutableMainTicket.tryEmit(updatedTicket)
    }

    override suspend fun submitTicket(ticket: PassportTicket) {
        val response = submitTicketOperation(ticket.id)
            .run().getOrNull()

        // With no response value nothing is reloaded, so allTickets and the main ticket keep their
        // old values.
        if (response?.value == null) {
            return
        }

        val updatedTickets = loadTickets()

        calculateMainTicket(updatedTickets)
    }

    override suspend fun cancelTicket(ticket: PassportTicket) {
        // The operation result is ignored, so the tickets are reloaded whether or not the cancel
        // succeeded.
        cancelTicketOperation(ticket.id)
            .run().getOrNull()

        val updatedTickets = loadTickets()

        calculateMainTicket(updatedTickets)
    }
}
