package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.Editable
import android.view.View
import android.widget.EditText

/**
 * Читает поля карты и проверяет их; после каждой проверки поля сообщает слушателю, валидна ли вся
 * форма
 * @param panValidator проверка номера карты
 * @param holderValidator проверка держателя карты
 * @param validateCvv нужно ли проверять CVV (не нужно при токенизации)
 * @param isDateValid проверка выбранного срока действия
 */
class CardHelper(
    private val panValidator: FieldValidator,
    private val holderValidator: FieldValidator,
    private val cvvField: EditText,
    private val validateCvv: Boolean,
    private val isDateValid: () -> Boolean,
    private val listener: CardHelperListener?
) {
    private var cvvValidator: FieldValidator? = null

    interface CardHelperListener {
        fun onAllFieldValidationChange(valid: Boolean)
    }

    interface CardFieldManager {
        fun handlePan(pan: String)
    }

    /**
     * Проверка одного поля карты
     * @param mEditText проверяемое поле
     * @param textLength наибольшая длина текста поля
     */
    abstract class FieldValidator(val mEditText: EditText, private val textLength: Int) {
        internal var onValidation: (() -> Unit)? = null

        abstract fun validate(): Boolean

        open fun onFocusChangeInner(view: View, gotFocus: Boolean) {
        }

        fun handleValidation() {
            onValidation?.invoke()
        }

        open fun beforeTextChangedInner(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * Text past textLength is cut off before the field is checked again.
         */
        open fun afterTextChangedInner(s: Editable) {
            if (textLength > 0 && s.length > textLength) {
                s.delete(textLength, s.length)
                return
            }
            handleValidation()
        }
    }

    init {
        panValidator.onValidation = { checkValidityForListener() }
        holderValidator.onValidation = { checkValidityForListener() }
    }

    /**
     * The CVV check is set once the helper exists, as it reads the CVV from the helper.
     */
    fun setCvvValidator(validator: FieldValidator) {
        cvvValidator = validator
        validator.onValidation = { checkValidityForListener() }
    }

    val pan: String
        get() = panValidator.mEditText.text.toString().replace(" ", "")

    val holder: String
        get() = holderValidator.mEditText.text.toString().trim()

    val cardCvv: String
        get() = cvvField.text.toString()

    /**
     * The CVV sent with the card; empty when it is not asked for.
     */
    val cvv: String
        get() = if (validateCvv) cardCvv else ""

    fun isPanValid(): Boolean = panValidator.validate()

    fun isHolderValid(): Boolean = holderValidator.validate()

    fun isCvvValid(): Boolean = !validateCvv || cvvValidator?.validate() == true

    fun valid(): Boolean = isPanValid() && isHolderValid() && isCvvValid() && isDateValid()

    fun checkValidityForListener() {
        listener?.onAllFieldValidationChange(valid())
    }
}
