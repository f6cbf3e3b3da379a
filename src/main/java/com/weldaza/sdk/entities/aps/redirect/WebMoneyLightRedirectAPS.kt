/*
 * Redirect sale request for WebMoney Light. As a data class it gets equals, hashCode and copy from
 * its three fields, and it passes its endpoint path inline rather than through a constant.
 */
package com.weldaza.sdk.entities.aps.redirect

import com.weldaza.sdk.entities.customer.CustomerEntity
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.google.gson.annotations.SerializedName

data class WebMoneyLightRedirectAPS(
        @SerializedName("sid")
        val sid: String,
        @SerializedName("payment_id")
        val paymentId: String?,
        @SerializedName("customer")
        val customer: CustomerEntity
) : RedirectAPSBase(
        SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_LIGHT,
        "aps/webmoney-light/sale"
)
