/*
 * Picks one ticket card for a passenger leg and passes taps on to the caller's callbacks. It
 * checks in order: a completed leg, then a leg whose passenger is filled, then the status of the
 * main ticket. The main ticket is collected as Compose state.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegStatus
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.TicketStatus
import ru.obrorio.flighttaxi.services.repositories.documenttickets.DocumentTicketsRepositoryImpl

@Composable
fun TicketStatusComponent(
    modifier: Modifier,
    tickets: DocumentTicketsRepositoryImpl,
    leg: ConfirmOrderLeg,
    onNewTicketClick: () -> Unit,
    onContinueTicketClick: (PassportTicket) -> Unit,
    onIssuedTicketClick: () -> Unit,
    onSupportChatClick: () -> Unit,
) {
    // Starts as null, so the empty upload card shows until the flow emits.
    val currentTicket by tickets.mainTicket.collectAsState(null)
    // Only in-progress tickets count toward the file total below.
    val allTickets = tickets.allTickets.filter { it.status == TicketStatus.progress }

    when {
        // Order matters: a completed leg shows the review card even when the passenger is filled.
        leg.status == LegStatus.Completed -> {
            ReviewPassengerTicketCard(modifier = modifier)
        }
        leg.isPassengerFilled -> {
            FinishDocumentsTicketCard(modifier = modifier) { onSupportChatClick() }
        }
        else -> when (currentTicket?.status) {
            null, TicketStatus.new -> {
                EmptyUploadDocumentsTicketCard(modifier = modifier, currentTicket) {
                    // An existing new ticket is resumed; with no ticket, a new one is started.
                    currentTicket?.let(onContinueTicketClick) ?: onNewTicketClick()
                }
            }

            TicketStatus.progress -> {
                // Null file lists count as zero; e.g. two tickets holding 2 and 3 files give 5.
                val imagesCount = allTickets.sumOf { it.files?.size ?: 0 }
                ProgressDocumentsTicketCard(modifier = modifier, filesCount = imagesCount) {
                    // Tapping here starts a new ticket rather than continuing one.
                    onNewTicketClick()
                }
            }

            TicketStatus.feedback -> {
                IssuedDocumentsTicketCard(modifier = modifier) { onIssuedTicketClick() }
            }

            // Other statuses show no card
            else -> {}
        }
    }
}
