/*
 * Receives either a typed result or an Exception; SaleTask calls one of them per run.
 */
package com.weldaza.sdk.api.tasks

interface PaymentCallback<T> {
    fun onSuccess(response: T)
    fun onError(error: Exception)
}
