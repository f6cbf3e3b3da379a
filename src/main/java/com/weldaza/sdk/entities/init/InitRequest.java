/*
 * Builds the body of the payment initialisation request from merchant payment data. The public
 * constants are the JSON keys tied to each field through @SerializedName, so renaming a constant
 * changes the wire format. Both fromPaymentData and the short constructor feed the full
 * constructor. The full constructor turns blank strings into null through getValue and then calls
 * log(). All fields are final and the getters only read them.
 */
package com.weldaza.sdk.entities.init;

import android.text.TextUtils;

import com.weldaza.sdk.ECMPPaymentInfo;
import com.weldaza.sdk.entities.BaseRequest;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureRequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public final class InitRequest extends BaseRequest {

    /**
     * These key names are shared with the field annotations below. For example, paymentAmount is
     * written under "payment_amount".
     */
    public static final String PROJECT_ID = "project_id";
    public static final String PAYMENT_ID = "payment_id";
    public static final String PAYMENT_AMOUNT = "payment_amount";
    public static final String PAYMENT_DESCRIPTION = "payment_description";
    public static final String PAYMENT_CURRENCY = "payment_currency";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String REGION_CODE = "region_code";
    public static final String SIGNATURE_CODE = "signature";
    public static final String LANGUAGE_CODE = "language_code";
    public static final String THREEDSECURE_INFO_CODE = "secure_info";
    public static final String FORCE_PAYMENT_METHOD_CODE = "force_payment_method";
    public static final String TOKEN_CODE = "account_token";
    public static final String HIDE_SAVE_WALLETS_CODE = "hide_saved_wallets";

    /**
     * Copies each ECMPPaymentInfo getter into the full constructor by position. Many of the
     * arguments are adjacent Strings, so swapping two getters here would still compile but would
     * send values under the wrong keys. paymentInfo must be non-null.
     */
    public static InitRequest fromPaymentData(ECMPPaymentInfo paymentInfo, ThreeDSecureRequestObject secureInfo) {
        return new InitRequest(
                paymentInfo.getProjectId(),
                paymentInfo.getPaymentId(),
                paymentInfo.getPaymentAmount(),
                paymentInfo.getPaymentDescription(),
                paymentInfo.getPaymentCurrency(),
                paymentInfo.getCustomerId(),
                paymentInfo.getRegionCode(),
                paymentInfo.getSignature(),
                paymentInfo.getToken(),
                paymentInfo.getLanguageCode(),
                paymentInfo.getForcePaymentMethod(),
                paymentInfo.getReceiptData(),
                secureInfo,
                paymentInfo.getHideSavedWallets()
        );
    }

    @SerializedName(PROJECT_ID)
    private final int projectId;

    @SerializedName(PAYMENT_ID)
    private final String paymentId;

    /**
     * Passed through unchanged as a long; no unit conversion happens here.
     */
    @SerializedName(PAYMENT_AMOUNT)
    private final long paymentAmount;

    @SerializedName(PAYMENT_DESCRIPTION)
    private final String paymentDescription;

    @SerializedName(PAYMENT_CURRENCY)
    private final String paymentCurrency;

    @SerializedName(CUSTOMER_ID)
    private final String customerId;

    @SerializedName(REGION_CODE)
    private final String regionCode;

    @SerializedName(SIGNATURE_CODE)
    private final String signature;

    @SerializedName(TOKEN_CODE)
    private final String token;

    @SerializedName(LANGUAGE_CODE)
    private final String languageCode;

    /**
     * Kept as given, including null; unlike the string fields it is not normalised.
     */
    @SerializedName(THREEDSECURE_INFO_CODE)
    private final ThreeDSecureRequestObject secureInfo;

    @SerializedName(FORCE_PAYMENT_METHOD_CODE)
    private final String forcePaymentMethod;

    /**
     * Boxed, so it can be null as well as true or false.
     */
    @SerializedName(HIDE_SAVE_WALLETS_CODE)
    private final Boolean hideSavedWallets;


    public InitRequest(int projectId, String paymentId, long paymentAmount, String paymentDescription, String paymentCurrency,
                       String customerId, String regionCode, String signature, String token, String languageCode, String forcePaymentMethod,
                       String receiptData, ThreeDSecureRequestObject secureInfo, Boolean hideSavedWallets) {
        this.projectId = projectId;
        // Each string goes through getValue, so both "" and null end up as null. A value such as "
        // " is kept as it is.
        this.paymentId = getValue(paymentId);
        this.paymentAmount = paymentAmount;
        this.paymentDescription = getValue(paymentDescription);
        this.paymentCurrency = getValue(paymentCurrency);
        this.customerId = getValue(customerId);
        this.regionCode = getValue(regionCode);
        this.signature = getValue(signature);
        this.token = getValue(token);
        this.languageCode = getValue(languageCode);
        this.forcePaymentMethod = getValue(forcePaymentMethod);
        this.secureInfo = secureInfo;
        this.hideSavedWallets = hideSavedWallets;
        // Runs after every field is assigned, so it sees the normalised values.
        log();
    }

    /**
     * Shorter form that leaves description, customer, region, token, forced method, receipt data
     * and 3-D Secure info null. It takes the language from the device locale, for example "en" on
     * a device set to English (United States).
     */
    public InitRequest(int projectId, String paymentId, long paymentAmount, String paymentCurrency, String paymentSignature, Boolean hideSavedWallets) {
        this(projectId,
                paymentId,
                paymentAmount,
                null,
                paymentCurrency,
                null,
                null,
                paymentSignature,
                null,
                Locale.getDefault().getLanguage(),
                null,
                null,
                null,
                hideSavedWallets
        );
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so both map to null; any other
     * value is returned unchanged.
     */
    private String getValue(String value) {
        return (TextUtils.isEmpty(value)) ? null : value;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public long getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getSignature() {
        return signature;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getForcePaymentMethod() {
        return forcePaymentMethod;
    }
}
