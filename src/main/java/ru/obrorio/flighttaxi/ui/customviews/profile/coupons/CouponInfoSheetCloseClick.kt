/*
 * Forwards a close click straight to the given callback, with no extra work.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

internal class CouponInfoSheetCloseClick(private val closeClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeClick.invoke()
    }
}
