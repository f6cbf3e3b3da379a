/*
 * Returns true on every call, so anything that asks it is always enabled.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

internal object CouponInfoSheetEnabled : () -> Boolean {
    override fun invoke(): Boolean = true
}
