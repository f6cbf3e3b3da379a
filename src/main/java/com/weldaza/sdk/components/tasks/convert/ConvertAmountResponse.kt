/*
 * Conversion result holding a nullable Double amount, which ConvertAmountTask reads once the call
 * succeeds.
 */
package com.weldaza.sdk.components.tasks.convert

data class ConvertAmountResponse(
    val amount: Double?
)
