/*
 * Represents a saved payment account returned by the server: id, card number, type, token and an
 * optional nested expiry. Its display helpers format the number and pick a card icon from it.
 */
package com.weldaza.sdk.entities.init;

import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.components.presenters.paymenttype.card.CardFieldParamsLogo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavedAccountEntity implements Serializable {

    @SerializedName("id")
    private final String id;

    @SerializedName("number")
    private final String number;

    @SerializedName("type")
    private final String type;

    @SerializedName("token")
    private String token;

    /**
     * Mirrors the nested JSON shape {"additional":{"card":{"expiry":...}}}, which getExpiry reads.
     */
    @SerializedName("additional")
    private AdditionalEntity additional;

    public SavedAccountEntity(String id, String number, String type) {
        this.id = id;
        this.number = number;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getExpiry() {
        // Checks each level of the nested object and returns "" if any level or the expiry is
        // missing, so the result is never null.
        return (additional != null && additional.card != null && additional.card.expiry != null)
                ? additional.card.expiry
                : "";
    }

    public String getNumberFormatted() {
        return EcmpUtils.getNumberFormatted(number);
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public int getCardImgID(boolean showCardLogo) {
        // Looks up the icon from the card number through CardFieldParamsLogo and returns its
        // iconExtra value.
        return CardFieldParamsLogo.getByNumber(number, false).iconExtra;
    }

    private class AdditionalEntity implements Serializable {
        @SerializedName("card")
        private SavedCardEntity card;
    }

    private class SavedCardEntity implements Serializable {
        @SerializedName("expiry")
        private String expiry;
    }
}
