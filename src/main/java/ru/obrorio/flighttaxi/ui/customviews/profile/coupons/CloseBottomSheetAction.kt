/*
 * Wraps closing the coupon bottom sheet as a no-argument function: each invoke launches a
 * coroutine in coroutineScope that calls bone.closBottomSheet with the shared bottomSheetType
 * state.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CloseBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val bone: ProfileCouponListBone,
    private val bottomSheetType: MutableState<CouponBottomSheetState>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            bone.closBottomSheet(bottomSheetType)
        }
    }
}
