/*
 * Reply to a Google Pay sale, with the payment status enum and a request object, both read from
 * JSON.
 */
package com.weldaza.sdk.service

import com.weldaza.sdk.entities.BaseResponse
import com.weldaza.sdk.entities.status.PaymentEntity
import com.google.gson.annotations.SerializedName

class GPResponse(
    @SerializedName("status")
    val status: PaymentEntity.Status,
    @SerializedName("request")
    val request: RequestResponseObject
) : BaseResponse()
