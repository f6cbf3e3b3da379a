/*
 * Carries a redirect's URL and HTTP method, read from the JSON keys "url" and "method".
 */
package com.weldaza.sdk.entities.status

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class RedirectInfo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("method")
    val method: Method?
) {
    /**
     * The body can be either a JSON object or a JSON array, so each shape has its own nullable
     * field set after construction.
     */
    var bodyObj: JsonObject? = null
    var bodyArray: JsonArray? = null
}
