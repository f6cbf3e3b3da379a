/*
 * Response to an account removal; it carries only the returned status string, exposed through
 * getStatus.
 */
package com.weldaza.sdk.entities.customer;

import com.weldaza.sdk.entities.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class AccountRemoveResponse extends BaseResponse {

    @SerializedName("status")
    private final String status;

    public AccountRemoveResponse(final String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
