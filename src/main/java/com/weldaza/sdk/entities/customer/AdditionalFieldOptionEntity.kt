/*
 * Name/value pair whose defaults of null give it a no-argument constructor.
 */
package com.weldaza.sdk.entities.customer

data class AdditionalFieldOptionEntity(
        val name: String? = null,
        val value: String? = null
)
