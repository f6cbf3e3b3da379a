/*
 * Holds one brand's validation rule: its CardType, its number pattern and its allowed length
 * range.
 */
package com.weldaza.sdk.entities.paymentmethod

data class CardTypeDefinition(
    val type: CardType,
    val regExp: String,
    val maxLength: Int,
    val minLength: Int
)
