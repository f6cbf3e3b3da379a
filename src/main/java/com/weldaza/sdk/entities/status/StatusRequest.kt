/*
 * Status request carrying the session id under "sid"; it logs itself as soon as it is constructed.
 */
package com.weldaza.sdk.entities.status

import com.weldaza.sdk.entities.BaseRequest
import com.google.gson.annotations.SerializedName

class StatusRequest(
    @SerializedName("sid")
    val sid: String?
) : BaseRequest() {
    init {
        log()
    }
}
