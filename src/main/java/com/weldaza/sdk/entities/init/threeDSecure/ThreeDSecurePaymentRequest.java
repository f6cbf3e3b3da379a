package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the merchant risk fields as {"payment": {...}}, the gift card nested inside. The signature
 * entries carry the same nesting as key prefixes, e.g. "payment:reorder:01".
 */
public class ThreeDSecurePaymentRequest {

    private static final String OBJECT_NAME = "payment";

    @SerializedName(OBJECT_NAME)
    private Payment payment;

    public ThreeDSecurePaymentRequest(String reorder,
                                      String preorderPurchase,
                                      String preorderDate,
                                      String challengeIndicator,
                                      String challengeWindow,
                                      ThreeDSecureGiftCardRequest giftCard) {
        payment = new Payment(reorder, preorderPurchase, preorderDate, challengeIndicator, challengeWindow, giftCard);
    }

    protected List<String> getParamsForSignature() {
        List<String> result = new ArrayList<>();
        for (String item : payment.getParamsForSignature()) {
            result.add(OBJECT_NAME + ":" + item);
        }
        return result;
    }

    class Payment {

        static final String REORDER_CODE = "reorder";
        static final String PREORDER_PURCHASE_CODE = "preorder_purchase";
        static final String PREORDER_DATE_CODE = "preorder_date";
        static final String CHALLENGE_INDICATOR_CODE = "challenge_indicator";
        static final String CHALLENGE_WINDOW_CODE = "challenge_window";

        @SerializedName(REORDER_CODE)
        private String reorder;
        @SerializedName(PREORDER_PURCHASE_CODE)
        private String preorderPurchase;
        @SerializedName(PREORDER_DATE_CODE)
        private String preorderDate;
        @SerializedName(CHALLENGE_INDICATOR_CODE)
        private String challengeIndicator;
        @SerializedName(CHALLENGE_WINDOW_CODE)
        private String challengeWindow;
        @SerializedName(ThreeDSecureGiftCardRequest.OBJECT_CODE)
        private ThreeDSecureGiftCardRequest giftCard;

        Payment(String reorder, String preorderPurchase, String preorderDate, String challengeIndicator,
                String challengeWindow, ThreeDSecureGiftCardRequest giftCard) {
            this.reorder = reorder;
            this.preorderPurchase = preorderPurchase;
            this.preorderDate = preorderDate;
            this.challengeIndicator = challengeIndicator;
            this.challengeWindow = challengeWindow;
            this.giftCard = giftCard;
        }

        List<String> getParamsForSignature() {
            List<String> result = new ArrayList<>();
            add(result, REORDER_CODE, reorder);
            add(result, PREORDER_PURCHASE_CODE, preorderPurchase);
            add(result, PREORDER_DATE_CODE, preorderDate);
            add(result, CHALLENGE_INDICATOR_CODE, challengeIndicator);
            add(result, CHALLENGE_WINDOW_CODE, challengeWindow);
            if (giftCard != null) {
                result.addAll(giftCard.getParamsForSignature());
            }
            return result;
        }

        private void add(List<String> result, String key, String value) {
            if (value != null && !value.isEmpty()) {
                result.add(key + ":" + value);
            }
        }
    }
}
