/*
 * Stores typed coupon text in shared state and ignores any edit longer than eight characters, so
 * the previous value stays.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState

class AddCouponSheetNumberInput(
    private val couponNumber: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 8) {
            couponNumber.value = it
        }
    }
}
