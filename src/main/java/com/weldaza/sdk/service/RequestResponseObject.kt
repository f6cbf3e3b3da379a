/*
 * Gson model pairing general response data with its request ID from JSON.
 */
package com.weldaza.sdk.service

import com.google.gson.annotations.SerializedName

class RequestResponseObject(
        @SerializedName("general")
        val general: GeneralResponseObject,
        @SerializedName("request_id")
        val requestId: String)
