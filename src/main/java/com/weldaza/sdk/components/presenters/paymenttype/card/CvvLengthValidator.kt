package com.weldaza.sdk.components.presenters.paymenttype.card

import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Валидатор для кода CVV, проверяющий длину кода карты
 * @param cvvLength ссылка на числовую переменную, содержащую длину кода CVV
 */
class CvvLengthValidator(private val cardHelper: CardHelper, private val cvvLength: Ref.IntRef, editText: EditText, textLength: Int) :
    CardHelper.FieldValidator(editText, textLength) {
    override fun validate(): Boolean {
        // Valid only when the entered CVV length equals the current value in the shared reference
        // exactly. The length is read on every call, so later changes to it apply.
        return cardHelper.cardCvv.length == cvvLength.element
    }
}
