/*
 * Declares the view side of a payment web page screen, which a PaymentPageWebPresenter drives
 * through progress, page loading, result and closing calls; getPresenter may return null.
 */
package com.weldaza.sdk.components.presenters.ppweb

import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject

interface PaymentPageWebView {
    fun present(setupObject: PaymentTypePresenterSetupObject)
    fun showProgress(show: Boolean = true)
    fun loadPage(url: String)
    /**
     * With no arguments, closes with inProgress false and code 301.
     */
    fun closeScreen(inProgress: Boolean = false, code: Int = 301)
    fun onSuccess()
    fun onDecline()
    fun onError()
    fun showError()
    fun showAlertChoice()
    fun progressWithDisable(isShow: Boolean)
    fun setCanBack(isCanBack: Boolean)
    /**
     * The back decision comes through the completion callback, not a return value.
     */
    fun onBack(completion: (isBack: Boolean) -> Unit)
    fun showButtonBack(show: Boolean = true)

    fun isPresent(): Boolean
    fun setIsPresent(isPresent: Boolean)

    fun setPresenter(presenter: PaymentPageWebPresenter)
    fun getPresenter(): PaymentPageWebPresenter?
}
