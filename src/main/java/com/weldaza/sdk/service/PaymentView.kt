/*
 * Screen callbacks for loading state and a payment's final error or status.
 */
package com.weldaza.sdk.service

import com.weldaza.sdk.entities.status.StatusResponse

interface PaymentView {
    fun onStartLoading()
    fun onStopLoading()
    fun onError(e: Exception)
    fun onSuccess(response: StatusResponse)
}
