package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift card part of the payment section, serialized as {"amount", "currency", "count"}. Its
 * signature entries are "gift_card:<key>:<value>" for each value present.
 */
public class ThreeDSecureGiftCardRequest {

    static final String OBJECT_CODE = "gift_card";
    static final String AMOUNT_CODE = "amount";
    static final String CURRENCY_CODE = "currency";
    static final String COUNT_CODE = "count";

    @SerializedName(AMOUNT_CODE)
    private Integer amount;
    @SerializedName(CURRENCY_CODE)
    private String currency;
    @SerializedName(COUNT_CODE)
    private Integer count;

    public ThreeDSecureGiftCardRequest(Integer amount, String currency, Integer count) {
        this.amount = amount;
        this.currency = currency;
        this.count = count;
    }

    protected List<String> getParamsForSignature() {
        List<String> result = new ArrayList<>();
        if (amount != null) {
            result.add(OBJECT_CODE + ":" + AMOUNT_CODE + ":" + amount);
        }
        if (currency != null && !currency.isEmpty()) {
            result.add(OBJECT_CODE + ":" + CURRENCY_CODE + ":" + currency);
        }
        if (count != null) {
            result.add(OBJECT_CODE + ":" + COUNT_CODE + ":" + count);
        }
        return result;
    }
}
