/*
 * Status reply that pairs the status string with its payment details, both read from JSON.
 */
package com.weldaza.sdk.entities.status

import com.weldaza.sdk.entities.BaseResponse
import com.google.gson.annotations.SerializedName

class StatusResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("payment")
    val payment: PaymentEntity
) : BaseResponse()
