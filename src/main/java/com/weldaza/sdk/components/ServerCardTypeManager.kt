/*
 * Detects a card's type by matching the PAN against a list of card type definitions, checked in
 * list order; the first definition whose regex matches wins. Before matching, spaces and asterisks
 * are removed, and the PAN is zero-padded to each definition's minimum length. All the public
 * lookups go through the same private search and read different fields from its result.
 */
package com.weldaza.sdk.components

import com.weldaza.sdk.entities.paymentmethod.CardTypeDefinition

/**
 * When delayDetect is true, no type is reported until at least 6 characters remain after
 * stripping.
 */
class ServerCardTypeManager(private val cardTypes: List<CardTypeDefinition>, private val delayDetect: Boolean) : CardTypeManager {

    override fun getCardTypeDefinition(pan: String): CardTypeDefinition? {
        return getCardType(pan)
    }

    override fun getNameCardType(pan: String): String? {
        val cardType = getCardType(pan)
        return cardType?.type?.name
    }

    override fun getResourceIdLogoCardType(pan: String): Int? {
        val cardType = getCardType(pan)
        return cardType?.type?.logo
    }

    override fun getCVVLength(pan: String): Int {
        val cardType = getCardType(pan)
        // When nothing matches, the CVV length falls back to 3.
        return cardType?.type?.cvvLength ?: 3
    }

    private fun getCardType(pan: String): CardTypeDefinition? {

        var resultCardTypeDefinition: CardTypeDefinition? = null

        // Only a truly empty string returns here; a string of spaces is stripped to empty and
        // still tested against every regex.
        if (pan.length == 0) {
            return null
        }

        // A masked PAN such as "4111 ****" is tested as "4111".
        val trimmedPan = pan.replace(" ", "").replace("*", "")
        if(delayDetect && trimmedPan.length < 6) {
            return  null
        }
        for(cardTypeDefinition in cardTypes) {
            val regExp = cardTypeDefinition.regExp

            // The pattern is compiled on every call for each definition, and an invalid regExp
            // throws out of the lookup.
            val regex = Regex(regExp)
            // Example: "4111" with minLength 6 is tested as "411100", so length-sensitive patterns
            // can match a partly typed number. containsMatchIn also accepts a match anywhere
            // unless the pattern is anchored.
            val testPan = getPanMaxLength(
                trimmedPan,
                cardTypeDefinition.minLength
                )
            if(regex.containsMatchIn(testPan)) {
                resultCardTypeDefinition = cardTypeDefinition
                break
            }
        }
        return resultCardTypeDefinition
    }

    // Pads the PAN with zeros up to the given minimum length
    private fun getPanMaxLength(pan: String, minLength: Int): String {
        // A PAN already at or above minLength is returned unchanged.
        var res = pan
        while (res.length < minLength) {
            res += "0"
        }
        return res
    }

}
