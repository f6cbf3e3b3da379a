/*
 * Coupon lifecycle states. The constant names are the exact JSON strings.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class CouponStatus {
    Issued,
    Locked,
    Used,
    Expired
}
