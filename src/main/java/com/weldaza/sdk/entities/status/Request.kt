/*
 * Holds the return URL, mapped from the JSON key "return_url".
 */
package com.weldaza.sdk.entities.status

import com.google.gson.annotations.SerializedName

class Request(@SerializedName("return_url") val returnUrl:String?)
