/*
 * Holds a project id and a payment id read from JSON keys.
 */
package com.weldaza.sdk.service

import com.google.gson.annotations.SerializedName

class GeneralResponseObject(
    @SerializedName("project_id")
    val project_id: Int,
    @SerializedName("payment_id")
    val payment_id: String

)
