package com.weldaza.sdk.components

/**
 * One row of the payment information dialog.
 */
data class PaymentInformationItem(val name: String, val value: String)
