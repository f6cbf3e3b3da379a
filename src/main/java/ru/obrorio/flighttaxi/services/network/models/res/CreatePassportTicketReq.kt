/*
 * Holds an order id and an order leg id. Out gives them snake_case names for
 * CreatePassportTicketReqKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class CreatePassportTicketReq(
    val orderId: String,
    val orderLegId: String,
) {
    // wire representation with snake_case names
    inner class Out {
        val order_id: String = orderId
        val order_leg_id: String = orderLegId
    }
}
