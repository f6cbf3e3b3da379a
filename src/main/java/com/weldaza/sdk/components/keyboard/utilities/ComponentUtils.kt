package com.weldaza.sdk.components.keyboard.utilities

import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.widget.EditText

object ComponentUtils {

    fun dpToPx(context: Context, dp: Int): Int {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics))
    }

    /**
     * Limits the field to maxChars characters; with hideSystemKeyboard, focusing it does not open
     * the system keyboard, as the custom keyboard serves it.
     */
    fun configureTextField(field: EditText, hideSystemKeyboard: Boolean, maxChars: Int) {
        field.showSoftInputOnFocus = !hideSystemKeyboard
        field.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars))
    }
}
