/*
 * Error response body that Gson fills from the errors, status and code keys; errors is left
 * untyped.
 */
package com.weldaza.sdk.entities

import com.google.gson.annotations.SerializedName

class ErrorEntity (
        @SerializedName(value = "errors") val errors: Any?,
        @SerializedName(value = "status") val status: String?,
        @SerializedName(value = "code") val code: String?
)
