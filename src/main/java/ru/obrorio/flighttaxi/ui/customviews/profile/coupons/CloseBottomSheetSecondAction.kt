/*
 * Works the same way as CloseBottomSheetAction: each invoke launches a coroutine in coroutineScope
 * that passes the shared bottomSheetType state to bone.closBottomSheet, with no other effect.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CloseBottomSheetSecondAction(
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
