/*
 * One link inside a translation override; JSON key message_link fills messageLink.
 */
package com.weldaza.sdk.components.tranlsation

import com.google.gson.annotations.SerializedName

data class Link(
    val url: String?,
    @SerializedName(value = "message_link")
    val messageLink: String?
)
