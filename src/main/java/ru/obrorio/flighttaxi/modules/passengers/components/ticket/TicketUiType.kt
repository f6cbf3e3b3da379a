/*
 * Closed set of ticket card variants; Empty may hold no ticket, while Progress accepts any value.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket

sealed class TicketUiType {
    object Issued : TicketUiType()
    object Finish : TicketUiType()
    class Empty(val ticket: PassportTicket?) : TicketUiType()
    class Progress(val ticket: Any) : TicketUiType()
}
