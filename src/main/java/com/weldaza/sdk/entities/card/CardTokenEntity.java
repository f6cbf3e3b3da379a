/*
 * Card payload carrying an account token and a CVV; the constructor's id argument becomes the
 * token, sent under the account_token key.
 */
package com.weldaza.sdk.entities.card;

import com.google.gson.annotations.SerializedName;

public class CardTokenEntity extends CardEntityBase {

    @SerializedName("cvv")
    private final String cvv;
    @SerializedName("account_token")
    private final String token;

    public CardTokenEntity(final String cvv, String id) {
        this.cvv   = cvv;
        this.token = id;
    }
}
