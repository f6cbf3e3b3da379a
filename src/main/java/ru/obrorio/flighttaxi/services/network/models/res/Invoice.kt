/*
 * Holds an invoice read from the network, with its line items, timestamps, optional coupon and
 * discounted price.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

class Invoice(
    val id: String,
    val type: InvoiceType,
    val status: InvoiceStatus,
    val number: String,
    val price: Price,
    val description: String,
    val details: List<InvoiceDetail>,
    val created: Date,
    val updated: Date,
    val ttl: Int?,
    val coupon: Coupon?,
    val priceWithDiscount: Price,
) {
    /**
     * As an inner class, Out reads the outer invoice's id. It wraps that id in a single-entry map
     * under the key "id".
     */
    inner class Out {
        val invoice: Map<String, String> = mapOf("id" to id)
    }
}
