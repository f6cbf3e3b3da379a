/*
 * The WebMoney display methods; setupView binds the widgets that the other methods later change.
 */
package com.weldaza.sdk.components.presenters.additionalfields.webmoney

import com.weldaza.sdk.ECMPAdditionalField

interface WebMoneyView {
    fun init()
    fun setupView()
    fun setupData(fields: List<ECMPAdditionalField>)
    fun setWalletType(type: WalletTypeWebMoney)
    fun updateAmountData(amountData: String)
    fun showError()
    fun disableUI(isDisable: Boolean)
}
