package ru.obrorio.flighttaxi.services.network.models.req

/**
 * Request body carrying a coupon code string.
 */
data class CreateCouponByCodeRequest(
    val code: String
)
