/*
 * Request body carrying one required ref string, which CreateCouponByRefRequestKodable serializes.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class CreateCouponByRefRequest(
    val ref: String
)
