/*
 * Immutable description of a saved account: number, type, holder, numeric id and expiry, each
 * mapped by Gson to its annotated JSON key.
 */
package com.weldaza.sdk.entities.customer;

import com.google.gson.annotations.SerializedName;

public final class AccountEntity {

    @SerializedName("number")
    private final String number;
    @SerializedName("type")
    private final String type;
    @SerializedName("card_holder")
    private final String cardHolder;
    @SerializedName("id")
    private final long id;
    /**
     * Expiry month and year are strings here, unlike the int year and month in CardEntity.
     */
    @SerializedName("expiry_month")
    private final String month;
    @SerializedName("expiry_year")
    private final String year;

    /**
     * The constructor takes month before year, matching no particular key order, and stores every
     * value without checks.
     */
    public AccountEntity(final String number, final String type, final String cardHolder, final String month, final String year, final long id) {
        this.number     = number;
        this.type       = type;
        this.cardHolder = cardHolder;
        this.month      = month;
        this.year       = year;
        this.id         = id;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public long getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
