/*
 * TextWatcher whose three callbacks do nothing, usable wherever a watcher must be supplied but
 * edits need no reaction.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.Editable
import android.text.TextWatcher

/**
 * Заглушечный [TextWatcher]
 */
class NoOpTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
