/*
 * Handles the add-coupon click: it logs the event, marks the shared sheet state as AddCoupon, then
 * opens the sheet.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.services.analytics.events.AddCouponBtnClickEvent

private class AddCouponAction(
    private val bone: ProfileCouponListBone,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetType: MutableState<CouponBottomSheetState>
) : () -> Unit {
    override fun invoke() {
        bone.analyticsService.sendEvent(AddCouponBtnClickEvent)
        bottomSheetType.value = CouponBottomSheetState.AddCoupon
        // The state is set before this coroutine starts, so show runs with AddCoupon already in
        // place.
        coroutineScope.launch { bone.scaffoldState.show() }
    }
}
