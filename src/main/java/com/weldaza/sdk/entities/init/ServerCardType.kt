/*
 * Card type rule sent by the server: a code, a regular expression string and length bounds, all
 * kept as nullable strings rather than numbers.
 */
package com.weldaza.sdk.entities.init

import com.google.gson.annotations.SerializedName

data class ServerCardType(
        @SerializedName("code")
        val code: String?,
        @SerializedName("regExp")
        val regExp: String?,
        @SerializedName("minLength")
        val minLength: String?,
        @SerializedName("maxLength")
        val maxLength: String?
)
