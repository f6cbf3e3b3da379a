/*
 * Reacts to the custom keyboard by padding the layout and restyling the underline and error views
 * below the card number, holder and CVV fields as their focus changes. Each field is matched by
 * reference against the presenter's views. Gaining focus shows the EDIT style. Losing focus shows
 * DEFAULT or ERROR, depending on the card helper's check for that field.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.widget.EditText
import com.weldaza.sdk.components.keyboard.keyboard.CustomKeyboardCallbacks

/**
 * Обработчик для событий кастомной клавиатуры
 */
class KeyboardCallbacks(
    private val presenter: PaymentTypeCardPresenter,
    private val density: Float
) : CustomKeyboardCallbacks {
    override fun onKeyboardStateChange(isShown: Boolean) {
        // While the keyboard is shown, the bottom padding is 200 scaled by density and rounded, so
        // density 2.0 gives 400 px; hiding the keyboard resets it to 0.
        presenter.linearLayoutMaximumWidth?.setPadding(
            0, 0, 0,
            if (isShown) Math.round(density * 200) else 0
        )
    }

    /**
     * A missing cardHelper makes the == true check false, so the field is shown as ERROR when it
     * loses focus.
     */
    override fun onFieldFocusChange(editText: EditText, isFocused: Boolean) {
        if (editText === presenter.cardPan) {
            if (isFocused)
                PaymentTypeCardPresenterSetup.setBottomView(
                    density, presenter.viewBottomPan, presenter.errorCardNumber,
                    PaymentTypeCardPresenter.BottomViewType.EDIT
                )
            else PaymentTypeCardPresenterSetup.setBottomView(
                density, presenter.viewBottomPan, presenter.errorCardNumber,

                if (presenter.cardHelper?.isPanValid() == true)
                    PaymentTypeCardPresenter.BottomViewType.DEFAULT
                else PaymentTypeCardPresenter.BottomViewType.ERROR
            )
        }
        if (editText === presenter.cardHolder) {
            if (isFocused)
                PaymentTypeCardPresenterSetup.setBottomView(
                    density, presenter.viewBottomHolder, presenter.errorHolder,
                    PaymentTypeCardPresenter.BottomViewType.EDIT
                )
            else PaymentTypeCardPresenterSetup.setBottomView(
                density, presenter.viewBottomHolder, presenter.errorHolder,

                if (presenter.cardHelper?.isHolderValid() == true)
                    PaymentTypeCardPresenter.BottomViewType.DEFAULT
                else PaymentTypeCardPresenter.BottomViewType.ERROR
            )
        }
        // Unlike the other two fields, the CVV views are unwrapped with !!, so a focus change on
        // cardCvv throws if viewBottomCVV or errorCVV is null.
        if (editText === presenter.cardCvv) {
            if (isFocused)
                PaymentTypeCardPresenterSetup.setBottomView(
                    density, presenter.viewBottomCVV!!, presenter.errorCVV!!,
                    PaymentTypeCardPresenter.BottomViewType.EDIT
                )
            else PaymentTypeCardPresenterSetup.setBottomView(
                density, presenter.viewBottomCVV!!, presenter.errorCVV!!,

                if (presenter.cardHelper?.isCvvValid() == true)
                    PaymentTypeCardPresenter.BottomViewType.DEFAULT
                else PaymentTypeCardPresenter.BottomViewType.ERROR
            )
        }
    }
}
