/*
 * Carries the company, empty leg, pax and departure date of an order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import java.util.Date

data class EmptyLegOrder(
    val companyId: String,
    val emptyLegId: String,
    val pax: Int,
    val departureDate: Date
)
