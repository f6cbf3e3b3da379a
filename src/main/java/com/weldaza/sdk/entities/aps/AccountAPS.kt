/*
 * Account part of an APS request. Gson names bankId bank_id and typeWallet purse_type, and each
 * secondary constructor sets just one field.
 */
package com.weldaza.sdk.entities.aps

import com.google.gson.annotations.SerializedName

data class AccountAPS (
    val number: String? = null,
    @SerializedName(value = "bank_id") var bankId: Int? = null,
    @SerializedName(value = "purse_type") var typeWallet: String? = null
){
    constructor(number: String) : this(number, null, null)
    constructor(bankId: Int) : this(null, bankId, null)
}
