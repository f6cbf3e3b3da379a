/*
 * Holds one icon value; Gson reads it from the JSON key "default".
 */
package com.weldaza.sdk.entities.init

data class PaymentMethodIconEntity(
        val default: String?
)
