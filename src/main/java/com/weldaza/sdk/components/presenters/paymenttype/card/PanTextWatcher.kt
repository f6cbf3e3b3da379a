/*
 * Forwards the card number field's text to the field manager after each edit.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.Editable
import android.text.TextWatcher

/**
 * Слушатель изменения текста с вызовом обработчика для номера карты
 */
class PanTextWatcher(private val manager: CardHelper.CardFieldManager) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // The whole current text is passed, not just the changed part, so handlePan sees every
        // edit.
        manager.handlePan(s.toString())
    }
}
