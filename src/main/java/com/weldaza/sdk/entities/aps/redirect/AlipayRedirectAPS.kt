/*
 * Alipay redirect sale request with Gson-mapped fields. Unlike the WebMoney Classic request,
 * customer is required and there is no account.
 */
package com.weldaza.sdk.entities.aps.redirect

import com.weldaza.sdk.entities.customer.CustomerEntity
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.google.gson.annotations.SerializedName

class AlipayRedirectAPS(
        @SerializedName("sid")
        val sid: String,
        @SerializedName("payment_id")
        val paymentId: String?,
        @SerializedName("customer")
        val customer: CustomerEntity
) : RedirectAPSBase(
        SDKSupportedPaymentMethod.TypeMethod.ALIPAY,
        URL
) {
    init {
        // Logs each instance right after construction.
        this.log()
    }

    companion object {
        const val URL: String = "aps/alipay/sale"
    }
}
