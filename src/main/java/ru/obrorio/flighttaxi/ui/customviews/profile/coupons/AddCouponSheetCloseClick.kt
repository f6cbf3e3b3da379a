/*
 * Close handler that drops focus and hides the soft keyboard before calling the supplied close
 * callback.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class AddCouponSheetCloseClick(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val closeClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(true)
        // The controller can be null, and then hiding is skipped.
        keyboardController?.hide()

        closeClick()
    }
}
