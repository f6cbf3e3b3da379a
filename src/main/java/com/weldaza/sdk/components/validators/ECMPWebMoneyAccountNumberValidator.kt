/*
 * Checks a WebMoney account number field: valid input has exactly twelve characters, and the
 * filter rejects insertions that begin with a non-digit.
 */
package com.weldaza.sdk.components.validators

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned

class ECMPWebMoneyAccountNumberValidator : ECMPValidatorBase() {

    private val maxLength = 12

    override fun isValid(text: String?): Boolean =
            text?.isNotEmpty() == true && text.length == maxLength

    override fun canChangeText(s: Editable?): Boolean =
            s.toString().length <= maxLength || super.canChangeText(s)

    override fun getInputFilter(): InputFilter {
        return object : InputFilter {
            override fun filter(input: CharSequence, start: Int, end: Int,
                                dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

                // Returning an empty string drops the insertion, while null keeps it unchanged;
                // only the first inserted character is tested.
                return if (input.isNotEmpty() && !Character.isDigit(input[0]))
                    "" else null
            }
        }
    }
}
