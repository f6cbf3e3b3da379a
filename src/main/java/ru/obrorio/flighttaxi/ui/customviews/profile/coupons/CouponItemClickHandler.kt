/*
 * A coupon click handler that ignores the coupon and does nothing on each click.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import ru.obrorio.flighttaxi.services.network.models.res.Coupon

internal object CouponItemClickHandler : (Coupon) -> Unit {
    override fun invoke(it: Coupon) {
        // do nothing
    }
}
