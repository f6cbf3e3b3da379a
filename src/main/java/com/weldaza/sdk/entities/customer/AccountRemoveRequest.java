/*
 * Request body to delete a saved account, identified by saved_account_id plus sid; the constructor
 * calls the inherited log() after both fields are set.
 */
package com.weldaza.sdk.entities.customer;

import com.weldaza.sdk.entities.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class AccountRemoveRequest extends BaseRequest {

    @SerializedName("saved_account_id")
    private final String saved_account_id;
    @SerializedName("sid")
    private final String sid;

    public AccountRemoveRequest(final String saved_account_id, final String sid) {
        this.saved_account_id = saved_account_id;
        this.sid = sid;

        log();
    }
}
