/*
 * This dismiss handler does the same as CloseSheetAction: each call launches a coroutine on the
 * given scope that runs closBottomSheet with the bone and the sheet state.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DismissSheetAction(
    private val coroutineScope: CoroutineScope,
    private val bone: ProfileCouponListBone,
    private val bottomSheetType: MutableState<CouponBottomSheetState>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            closBottomSheet(bone, bottomSheetType)
        }
    }
}
