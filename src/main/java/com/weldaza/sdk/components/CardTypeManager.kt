/*
 * Looks up card type data from a PAN string; ServerCardTypeManager returns null, or a default CVV
 * length, when nothing matches.
 */
package com.weldaza.sdk.components

import com.weldaza.sdk.entities.paymentmethod.CardTypeDefinition

interface CardTypeManager {
    fun getCardTypeDefinition(pan: String): CardTypeDefinition?
    fun getNameCardType(pan: String): String?
    fun getResourceIdLogoCardType(pan: String): Int?
    fun getCVVLength(pan: String): Int

}
