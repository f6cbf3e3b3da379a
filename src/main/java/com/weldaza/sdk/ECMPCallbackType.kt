package com.weldaza.sdk

/**
 * Extra keys of the "com.weldaza.sdk.callback" broadcast.
 */
enum class ECMPCallbackType(val value: String) {
    ECMP_CALLBACK_PAYMENT_RESULT("ECMP_CALLBACK_PAYMENT_RESULT")
}
