/*
 * Lists what the coupon bottom sheet can show: Error and Info carry data, and the three objects
 * carry none.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import ru.obrorio.flighttaxi.services.network.models.res.Coupon

sealed class CouponBottomSheetState {
    class Error(val errorTextResId: Int) : CouponBottomSheetState()
    class Info(val coupon: Coupon) : CouponBottomSheetState()

    object Empty : CouponBottomSheetState()
    object Success : CouponBottomSheetState()
    object AddCoupon : CouponBottomSheetState()
}
