/*
 * Conversion request passed to convertCurrency, holding sid, two currency codes and a Long amount;
 * it runs log() when built.
 */
package com.weldaza.sdk.components.tasks.convert

import com.weldaza.sdk.entities.BaseRequest

data class ConvertAmountRequest(
    val sid: String,
    val currency_from: String,
    val currency_to: String,
    val amount: Long
) : BaseRequest() {
    init {
        log()
    }
}
