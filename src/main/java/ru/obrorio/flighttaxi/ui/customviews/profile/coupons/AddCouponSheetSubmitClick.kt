/*
 * Submit handler that marks the request pending, logs an analytics event, then hides the keyboard
 * in a coroutine and sends the typed code to coupon storage. After a 300 ms pause on the main
 * thread, it clears focus, passes the result to the callback and clears the pending flag.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.StartAdditionalCouponClickBtnEvent
import ru.obrorio.flighttaxi.services.storages.CouponStorage

class AddCouponSheetSubmitClick(
    private val bone: AnalyticsPhalanx,
    private val coroutineScope: CoroutineScope,
    private val isPending: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val couponNumber: MutableState<String>,
    private val focusManager: FocusManager,
    private val addCouponAction: (Result<Any?>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // This is set on the calling thread before the coroutine starts, so pending is already
        // true while the request runs.
        isPending.value = true
        bone.analyticsService.sendEvent(StartAdditionalCouponClickBtnEvent)

        coroutineScope.launch {
            keyboardController?.hide()

            val result = CouponStorage.addCouponByCode(couponNumber.value)

            // State writes and the callback run on the main dispatcher, whatever dispatcher the
            // given scope uses.
            withContext(Dispatchers.Main) {
                delay(300)

                focusManager.clearFocus(true)
                addCouponAction(result)
                // The flag is reset only after the callback, so it stays true through the delay
                // and the result handling.
                isPending.value = false
            }
        }
    }
}
