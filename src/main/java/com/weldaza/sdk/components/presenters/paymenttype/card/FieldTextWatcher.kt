package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.Editable
import android.text.TextWatcher

/**
 * Слушатель изменения текста с предварительным и финальным событиями
 * @param validator ссылка на объект валидатора
 */
class FieldTextWatcher(private val validator: CardHelper.FieldValidator) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // The text is passed along before it changes, so the validator can compare it with the
        // result later.
        validator.beforeTextChangedInner(s, start, count, after)
    }

    /**
     * Intentionally empty. All handling happens in the before and after events.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // This is called with the final text after the edit.
        validator.afterTextChangedInner(s)
    }
}
