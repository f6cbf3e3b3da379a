/*
 * Lists the HTTP verbs a redirect can use, plus an UNKNOWN value.
 */
package com.weldaza.sdk.entities.status

enum class Method {
    POST,
    GET,
    UNKNOWN
}
