package com.weldaza.sdk.components.presenters.paymenttype.card

import android.view.View

/**
 * Слушатель изменения фокуса, вызывающий проверку непустого текста поля
 * @param validator ссылка на объект валидатора
 */
class FieldFocusListener(private val validator: CardHelper.FieldValidator) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, gotFocus: Boolean) {
        // The inner focus handling runs first. Validation then runs only for a non-empty field, so
        // an untouched field shows no error.
        validator.onFocusChangeInner(view, gotFocus)
        if (validator.mEditText.text.isNotEmpty()) {
            validator.handleValidation()
        }
    }
}
