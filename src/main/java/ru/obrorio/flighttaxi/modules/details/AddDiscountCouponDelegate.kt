/*
 * Single-method contract through which a caller starts the discount-coupon-adding flow.
 */
package ru.obrorio.flighttaxi.modules.details

interface AddDiscountCouponDelegate {

    fun startAddCouponFlow()
}
