/*
 * Request body carrying the company id, the empty-leg id and the passenger count.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class CalculateEmptyLegOrder(val company_id: String, val empty_leg_id: String, val pax: Int)
