/*
 * Maps each user-facing notification to a string resource id, and the sealed set lets callers
 * handle every case exhaustively.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.errors

import ru.obrorio.flighttaxi.R

sealed class AppNotification constructor(val resId: Int) {
    object CommonError : AppNotification(R.string.error_dialog_title_text)

    object CommonSuccess : AppNotification(R.string.success_text)

    object IncorrectPinCodeNotification : AppNotification(R.string.incorrect_pin_code)

    object PinCodesNotMatchingNotification : AppNotification(R.string.pin_code_not_matching)
}
