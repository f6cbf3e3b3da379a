/*
 * Request body wrapping one CalculateOrder under the property order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class CalculateOrderRequest(val order: CalculateOrder)
