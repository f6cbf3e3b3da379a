/*
 * Holds JSON fragments describing individual payment methods as read-only string properties, each
 * rebuilt by its getter and trimmed by trimIndent on every access. Each fragment is a bare "key":
 * {...} pair with no surrounding braces, so a caller must splice it into an enclosing JSON object
 * before it parses. The object's id is repeated as the key. Instances carry no state, and
 * newInstance just calls the constructor.
 */
package com.weldaza.sdk.api.resolverkt

class PaymentMethodsFlow {
    /**
     * The translations map gives the labels and hints shown for this method's account field, and
     * customer_fields is an empty array.
     */
    val initQiwi: String
        get() = """
                "26": {
                    "id": 26,
                    "code": "qiwi",
                    "name": "APSQiwiInt",
                    "translations": {
                        "account_number": "Phone number",
                        "account_number_hint": "Phone number",
                        "title": "Qiwi"
                    },
                    "wallet_mode_ask": 1,
                    "customer_fields": []
                }
            """.trimIndent()

    val initDoku: String
        get() = ""

    val initYandexMoney: String
        get() = """
                "58": {
                    "id": 58,
                    "code": "yandexMoney",
                    "name": "Yandex Money - оплата через Яндекс Кошелек",
                    "translations": {
                        "title": "Yandex.Money"
                    },
                    "wallet_mode_ask": 1,
                    "customer_fields": []
                }
            """.trimIndent()

    /**
     * Besides labels, this fragment carries the validation messages and the security-code field
     * texts for the method.
     */
    val initNetellerWallet: String
        get() = """
                  "67": {
                    "id": 67,
                    "code": "neteller-wallet",
                    "name": "Neteller",
                    "translations": {
                        "account_number": "Phone number or email",
                        "message_invalid_account_number": "Please enter 12-digit phone number or an email.",
                        "message_invalid_security_code": "Security code contains 6 digits.",
                        "message_required_field": "This field if required.",
                        "security_code": "Security code",
                        "security_code_tooltip": "Please enter security code for your Neteller account.",
                        "title": "Neteller"
                    },
                    "wallet_mode_ask": 1,
                    "customer_fields": []
                  }
            """.trimIndent()

    companion object {
        fun newInstance(): PaymentMethodsFlow {
            return PaymentMethodsFlow()
        }
    }
}
