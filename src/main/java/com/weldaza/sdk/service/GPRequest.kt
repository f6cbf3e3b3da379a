/*
 * Google Pay sale request carrying the merchant id, session id, payment token, environment and
 * optional recurring data under their JSON keys.
 */
package com.weldaza.sdk.service

import com.weldaza.sdk.ECMPRecurrentInfo
import com.weldaza.sdk.entities.aps.APSBase
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.google.gson.annotations.SerializedName

/**
 * mode is not stored as a field; it only builds the path passed to APSBase, so mode "x" gives
 * "google-pay/x".
 */
class GPRequest(
    mode: String,
    @SerializedName("google_merchant_id")
    val merchantId: String,
    @SerializedName("sid")
    val sid: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("environment")
    val environment: String,
    @SerializedName("recurring")
    val recurring :ECMPRecurrentInfo?,
) : APSBase(SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY, "google-pay/$mode") {
    init {
        log()
    }
}
