/*
 * Describes one payment option sent by the server: its input fields, banks, icon and accepted card
 * types. Construction turns the server card types into CardTypeDefinition objects and starts
 * preloading each bank's data.
 */
package com.weldaza.sdk.entities.paymentmethod

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.entities.init.Bank
import com.weldaza.sdk.entities.init.ServerCardType

class PaymentMethod(
    val name: String,
    var fields: List<ECMPAdditionalField>?,
    val banks: List<Bank>?,
    val isShowSaveCard: Boolean,
    val paymentUrl: String?,
    val paymentIcon: PaymentMethodIcon?,
    serverCardTypes: List<ServerCardType>?
) {
    private var cardTypeDefinitions: List<CardTypeDefinition>? = serverCardTypes?.map { it.toCardTypeDefinition() }
    var bankId: Int? = null

    init {
        if (!banks.isNullOrEmpty()) {
            for (bank in banks) {
                bank.preloadData()
            }
        }
    }

    /**
     * Returns an empty list when the server sent no card types.
     */
    val cardTypes get() = cardTypeDefinitions ?: listOf()

    private fun ServerCardType.toCardTypeDefinition(): CardTypeDefinition {
        // An unknown code maps to CardType.DEFAULT, and a missing length becomes 16. For example,
        // a server entry with code "amex" and no lengths gives AMEX with minLength and maxLength
        // 16.
        return CardTypeDefinition(
            type = CardType.values().find { it.code == code } ?: CardType.DEFAULT,
            regExp = regExp ?: "",
            maxLength = maxLength?.toInt() ?: 16,
            minLength = minLength?.toInt() ?: 16
        )
    }
}
