package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.Editable
import android.text.TextWatcher

/**
 * [TextWatcher] with empty callbacks, for subclasses that need only some of them
 */
abstract class AbsTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
    }
}
