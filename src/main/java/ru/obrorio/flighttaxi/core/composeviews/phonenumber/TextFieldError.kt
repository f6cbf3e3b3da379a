package ru.obrorio.flighttaxi.core.composeviews.phonenumber

import androidx.annotation.StringRes

import ru.obrorio.flighttaxi.R

/**
 * A field's input error; the field shows errorMessageResId under itself.
 */
sealed class TextFieldError(@StringRes val errorMessageResId: Int) {
    object EmailInvalidError : TextFieldError(R.string.cmn_invalidemail_alert)
}
