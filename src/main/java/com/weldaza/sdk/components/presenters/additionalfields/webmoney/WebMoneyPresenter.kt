/*
 * Calls from the WebMoney view: start-up, field edits, and wallet-type amount updates.
 */
package com.weldaza.sdk.components.presenters.additionalfields.webmoney

import com.weldaza.sdk.ECMPAdditionalFieldEnums.AdditionalFieldType

interface WebMoneyPresenter {
    fun changeValue(typeField: AdditionalFieldType, value: String)
    fun init()
    fun updateAmount(walletType: WalletTypeWebMoney)
}
