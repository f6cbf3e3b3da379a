/*
 * Turns an add-coupon Result into bottom-sheet UI: each outcome launches a coroutine that sends an
 * analytics event, closes the sheet without animation, sets bottomSheetType to Success or Error,
 * then calls bone.scaffoldState.show(), so the sheet reopens showing the new state.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.CertificateError
import ru.obrorio.flighttaxi.services.analytics.events.AddCouponFailureScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.AddCouponSuccessScreenEvent

internal class CouponResultHandler(
    private val coroutineScope: CoroutineScope,
    private val bone: ProfileCouponListBone,
    private val bottomSheetType: MutableState<CouponBottomSheetState>
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        if (result.isSuccess) {
            // Only the success branch pins Dispatchers.Main; the failure branch runs on whatever
            // dispatcher the scope supplies.
            coroutineScope.launch(Dispatchers.Main) {
                bone.analyticsService.sendEvent(AddCouponSuccessScreenEvent)
                bone.closBottomSheet(bottomSheetType, withAnimation = false)
                bottomSheetType.value = CouponBottomSheetState.Success
                bone.scaffoldState.show()
            }
        } else if (result.isFailure) {
            coroutineScope.launch {
                bone.analyticsService.sendEvent(AddCouponFailureScreenEvent)
                bone.closBottomSheet(bottomSheetType, withAnimation = false)
                // Only a CertificateError found as the cause of the failure supplies the message
                // text; any other exception, or a missing cause, falls back to
                // R.string.unknown_sex.
                val error = result.exceptionOrNull()?.cause as? CertificateError
                bottomSheetType.value = CouponBottomSheetState.Error(
                    errorTextResId = error?.errorTextResId ?: R.string.unknown_sex
                )
                bone.scaffoldState.show()
            }
        }
    }
}
