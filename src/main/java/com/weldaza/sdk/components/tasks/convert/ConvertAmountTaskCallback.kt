/*
 * Receives ConvertAmountTask outcomes: the converted amount, or a bare error signal.
 */
package com.weldaza.sdk.components.tasks.convert

interface ConvertAmountTaskCallback {
    fun onSuccess(amount: Double?)
    fun onError()
}
