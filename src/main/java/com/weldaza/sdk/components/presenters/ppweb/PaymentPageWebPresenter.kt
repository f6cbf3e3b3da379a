package com.weldaza.sdk.components.presenters.ppweb

/**
 * Contract for a screen that shows a hosted payment page and reports its events and close
 * requests.
 */
interface PaymentPageWebPresenter {

    fun onCreated()
    fun onBackPressed()
    fun onClosePressed()
    fun onPressedOkayAlertChoice()
    fun onPressedOkayAlertError()
    fun onFinishedLoadPage()
    fun isCanBack(completion: (isCanBack: Boolean) -> Unit)
    fun onEventPP(typeEvent: String)
}
