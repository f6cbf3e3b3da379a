/*
 * Asks a Google Pay client whether card or tokenized-card payments are available, and reports the
 * answer later through a Boolean callback.
 */
package com.weldaza.sdk.googlepay

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.WalletConstants

object GooglePayUtils {

    fun checkIsReadyGooglePay(paymentsClient: PaymentsClient, callback: (Boolean) -> Unit) {
        val readyToPayRequest =
            IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build()

        val task = paymentsClient.isReadyToPay(readyToPayRequest)
        // The callback runs when the task completes, not before this method returns.
        task.addOnCompleteListener { task ->
            try {
                // getResult throws a failure of type ApiException as that type, so the catch below
                // receives it.
                val result = task.getResult(ApiException::class.java)
                if (result!!) {
                    callback(true)
                } else {
                    callback(false)
                }
            } catch (exception: ApiException) {
                exception.printStackTrace()
                callback(false)
            }
        }
    }
}
