/*
 * Pairs an OrderInfo with an Invoice in one holder where both values are non-null and the two are
 * compared by identity.
 */
package ru.obrorio.flighttaxi.services.messaging

import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class OrderWithInvoice(
    val order: OrderInfo,
    val invoice: Invoice
)
