/*
 * Coupon holds one discount's identity, texts, Price amount, optional image, expiry and ttl, and
 * status, and defines how coupons sort. Ordering compares amount.amount first and ttl second, and
 * a missing ttl counts as Int.MAX_VALUE.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

class Coupon(
    val id: String,
    val name: String,
    val description: String,
    val amount: Price,
    val image: String?,

    // read with StupidDateKodable, see CouponKodable
    val expireAt: Date?,

    val ttl: Int?,

    val status: CouponStatus,
) : Comparable<Coupon> {

    companion object {
        /**
         * Fixed sample worth 500 EUR with no image, expiry or ttl, in Issued status.
         */
        val mock = Coupon(
            id = "123",
            name = "mockCoupon",
            description = "mockDescription",
            amount = Price(500, Currency.EUR),
            image = null,
            expireAt = null,
            ttl = null,
            status = CouponStatus.Issued
        )
    }

    /**
     * In an ascending sort, smaller amounts come first, and for equal amounts the longer ttl comes
     * first. Example: both at 500 with ttl 10 and 20 gives current 10 < that 20, so this returns 1
     * and sorts after.
     */
    override fun compareTo(other: Coupon): Int {
        // nulls
        val current = ttl ?: Int.MAX_VALUE
        val that = other.ttl ?: Int.MAX_VALUE
        // explicit
        if (this === other) return 0
        // life time
        if (amount.amount == other.amount.amount && ttl != null && ttl == other.ttl) return 0
        if (amount.amount > other.amount.amount) return 1 // more — lower
        if (amount.amount < other.amount.amount) return -1 // less — higher
        if (amount.amount == other.amount.amount && current < that) return 1
        if (amount.amount == other.amount.amount && current > that) return -1
        // Reached when amounts match and ttl values are equal, including when both are null (both
        // become Int.MAX_VALUE).
        return 0
    }
}
