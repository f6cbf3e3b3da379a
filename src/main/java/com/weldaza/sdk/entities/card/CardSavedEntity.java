/*
 * Card payload naming a stored card by id plus its CVV; Gson serializes the private fields, which
 * have no getters.
 */
package com.weldaza.sdk.entities.card;

import com.google.gson.annotations.SerializedName;

public class CardSavedEntity extends CardEntityBase {

    @SerializedName("cvv")
    private final String cvv;
    @SerializedName("id")
    private final String id;

    public CardSavedEntity(final String cvv, String id) {
        this.cvv = cvv;
        this.id  = id;
    }
}
