/*
 * Describes one invoice line: the service, its count and its price.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class InvoiceDetail(
    val service: String,
    val count: Int,
    val price: Price,
)
