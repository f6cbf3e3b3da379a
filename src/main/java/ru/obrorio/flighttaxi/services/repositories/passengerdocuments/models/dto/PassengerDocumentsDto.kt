/*
 * Pairs an order and one of its legs with that leg's passport ticket, which may be null.
 */
package ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.dto

import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket

data class PassengerDocumentsDto(
    val orderId: String,
    val orderLegId: String,
    val ticket: PassportTicket?
)
