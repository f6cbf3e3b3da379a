/*
 * Callback that receives the icon bitmap when setupLogo's download finishes.
 */
package com.weldaza.sdk.entities.paymentmethod

import android.graphics.Bitmap

interface PaymentMethodIconDelegate {
    fun onLoaded(image: Bitmap)
}
