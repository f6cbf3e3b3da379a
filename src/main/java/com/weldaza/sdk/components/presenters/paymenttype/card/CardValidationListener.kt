package com.weldaza.sdk.components.presenters.paymenttype.card

/**
 * Слушатель общей валидации, разблокирующий или блокирующий кнопку оплаты
 */
class CardValidationListener(private val presenter: PaymentTypeCardPresenter) :
    CardHelper.CardHelperListener {
    override fun onAllFieldValidationChange(valid: Boolean) {
        // The button enables only when every field is valid. If the button is absent, nothing
        // happens.
        presenter.payButton?.disable = !valid
    }
}
