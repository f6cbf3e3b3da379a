/*
 * Immutable card-data payload that Gson serializes under the JSON keys given in its annotations;
 * every value is set once by the constructor and read back only through getters.
 */
package com.weldaza.sdk.entities.card;

import com.google.gson.annotations.SerializedName;

public final class CardEntity extends CardEntityBase {

    @SerializedName("pan")
    private final String pan;
    @SerializedName("year")
    private final int year;
    @SerializedName("month")
    private final int month;
    @SerializedName("card_holder")
    private final String cardHolder;
    @SerializedName("cvv")
    private final String cvv;
    @SerializedName("save")
    private final boolean save;

    /**
     * Arguments are stored exactly as passed, so no range check is made on year or month and
     * nothing here rejects a null pan, holder or CVV.
     */
    public CardEntity(final String pan, final int year, final int month, final String cardholderName, final String cvvNumber, boolean save) {
        this.pan        = pan;
        this.year       = year;
        this.month      = month;
        this.cardHolder = cardholderName;
        this.cvv        = cvvNumber;
        this.save       = save;
    }

    public String getPan() {
        return pan;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCvv() {
        return cvv;
    }

    public boolean isSave() {
        return save;
    }
}
