/*
 * Describes a WebMoney Classic sale request that Gson serializes with the snake_case keys below.
 * The constructor passes the WEBMONEY_CLASSIC type and the endpoint path to the base class.
 */
package com.weldaza.sdk.entities.aps.noredirect

import com.weldaza.sdk.entities.aps.AccountAPS
import com.weldaza.sdk.entities.customer.CustomerEntity
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.google.gson.annotations.SerializedName

class WebMoneyClassicAPS(
        @SerializedName("sid")
        val sid: String,
        @SerializedName("payment_id")
        val paymentId: String?,
        @SerializedName("customer")
        val customer: CustomerEntity?,
        @SerializedName("account")
        val accountAPS: AccountAPS?
) : NoRedirectAPSBase(
        SDKSupportedPaymentMethod.TypeMethod.WEBMONEY_CLASSIC,
        URL
) {
    init {
        // Runs after the constructor properties are assigned, so log() sees every field.
        this.log()
    }

    companion object {
        const val URL: String = "aps/webmoney/sale"
    }
}
