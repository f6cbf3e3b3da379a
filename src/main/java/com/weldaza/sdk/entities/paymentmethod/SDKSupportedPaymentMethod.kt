/*
 * Pairs a PaymentMethod with its method kind, its code and a table of translated strings. Labels
 * are looked up in that table.
 */
package com.weldaza.sdk.entities.paymentmethod

import java.util.HashMap

class SDKSupportedPaymentMethod(val method: TypeMethod, val paymentMethod: PaymentMethod, translation: Map<String, String>?, val code: String) {
    /**
     * A null translation map is replaced with an empty one, so lookups fall back to the key.
     */
    var translations: Map<String, String>? = translation ?: HashMap()

    enum class TypeMethod(var type: String) {
        CREDIT_CARD("card"),
        NETELLER_WALLET("neteller-wallet"),
        QIWI("qiwi"),
        SKRILL_WALLET("skrill"),
        DOKU("doku"),
        YANDEX_MONEY(""),
        MCASH("mcash"),
        BOOST("boost"),
        MALAYSIA("online-malaysian-banks"),
        THAILAND("online-thailand-banks"),
        BIGC("bigccash"),
        DEFAULT_BANK("default_bank"),
        ALIPAY("alipay"),
        WEBMONEY_LIGHT("webmoney_light"),
        WEBMONEY_CLASSIC("webmoney"),
        GOOGLE_PAY("google_pay_host"),
        UNKNOWN("");
        val isUnknown: Boolean
            get() = this == UNKNOWN
    }

    fun getTranslation(key: String?): String? {
        val translations = translations
        // Returns the key itself when it has no entry. For example, getTranslation("pay") on an
        // empty map gives "pay". A null key gives null.
        return if (translations != null && translations.containsKey(key)) translations[key] else key
    }
}
