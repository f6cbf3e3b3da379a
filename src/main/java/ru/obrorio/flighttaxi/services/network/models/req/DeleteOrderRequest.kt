/*
 * Wraps a DeleteOrder so that it is carried under an order key.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class DeleteOrderRequest(val order: DeleteOrder)
