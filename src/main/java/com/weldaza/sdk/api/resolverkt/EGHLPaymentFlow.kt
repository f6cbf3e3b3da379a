/*
 * Offers one getter per bank or wallet payment option, and each one returns an empty string, so
 * callers get no content. newInstance builds a fresh instance.
 */
package com.weldaza.sdk.api.resolverkt

class EGHLPaymentFlow() {


    fun getInitThailandBank(): String {
        return ""
    }

    fun getInitMalaysiaBank(): String {
        return ""

    }

    fun getInitBoost(): String {
        return ""

    }

    fun getInitMCash(): String {
        return ""

    }
    fun getInitBigc(): String {
        return ""

    }

    companion object {
        fun newInstance(): EGHLPaymentFlow {
            return EGHLPaymentFlow()
        }
    }
}
