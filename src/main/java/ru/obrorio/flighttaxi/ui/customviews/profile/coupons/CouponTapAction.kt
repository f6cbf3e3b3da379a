/*
 * Handles a tap on one coupon: it logs CouponClickEvent, puts that coupon into the shared sheet
 * state as Info, then opens the sheet.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.services.analytics.events.CouponClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Coupon

private class CouponTapAction(
    private val bone: ProfileCouponListBone,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetType: MutableState<CouponBottomSheetState>
) : (Coupon) -> Unit {
    override fun invoke(coupon: Coupon) {
        bone.analyticsService.sendEvent(CouponClickEvent)
        // The tapped coupon travels inside the state value, and it is set before show is launched
        // below.
        bottomSheetType.value = CouponBottomSheetState.Info(coupon)
        coroutineScope.launch { bone.scaffoldState.show() }
    }
}
