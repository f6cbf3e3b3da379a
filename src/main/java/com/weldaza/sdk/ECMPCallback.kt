package com.weldaza.sdk

import android.os.Parcelable

/**
 * Parcelable so the callback can travel with an Intent; both overloads report the end of each
 * payment.
 */
interface ECMPCallback : Parcelable {
    /**
     * This method is a callback and will happen each time the payment ends.
     *
     * @param paymentData payment data
     */
    fun onPaymentResult(paymentData: ECMPPaymentData)

    /**
     * This method is a callback and will happen each time the payment ends.
     *
     * @param paymentData payment result
     */
    fun onPaymentResult(paymentData: String)
}
