/*
 * Carries the parameters of one payment request and passes them between Android components as a
 * Parcelable. Project, amount, currency and the optional identifiers are fixed at construction,
 * and every other option is set afterwards through setters; the two screen-display adders return
 * the object for chaining. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back strictly by position. getParamsForSignature turns a chosen
 * subset of fields, plus any 3DS entries, into one sorted key:value string, so only fields placed
 * in paramsForSignature affect it.
 */
package com.weldaza.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureInfo;
import com.google.android.gms.wallet.PaymentDataRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ECMPPaymentInfo implements Parcelable {

    private final int projectId;
    private final String paymentId;
    private final long paymentAmount;
    private final String paymentDescription;
    private final String paymentCurrency;
    private final String customerId;
    private final String regionCode;
    /**
     * Null from every public constructor until setSignature is called; it is parcelled but never
     * put into the signature string.
     */
    private String signature;
    /**
     * No constructor assigns it, so it stays null until setToken; when non-empty it enters the
     * signature string under account_token.
     */
    private String token;
    private ActionType actionType;
    private ECMPRecurrentInfo ECMPRecurrentInfo;
    private List<ECMPScreenDisplayMode> ecmpScreenDisplayModeList;
    private ECMPAdditionalField[] ECMPAdditionalFields;
    private String languageCode;
    private String receiptData;
    private Integer bankId;
    private ECMPThreeDSecureInfo ecmpThreeDSecureInfo;
    private PaymentDataRequest paymentDataRequest;
    /**
     * Boxed Boolean that starts at false; writeToParcel stores it as one byte and
     * paramsForSignature always sends it as 1 or 0.
     */
    private Boolean hideSavedWallets = false;
    private String forcePaymentMethod;
    private String merchantId;

    /**
     * Minimal form: paymentId, description, customer and region stay null, the action defaults to
     * Sale, additional fields to an empty array and the language to the device locale's language
     * code.
     */
    public ECMPPaymentInfo(int projectId,
                           long paymentAmount,
                           String paymentCurrency) {
        this.projectId = projectId;
        this.paymentId = null;
        this.paymentAmount = paymentAmount;
        this.paymentDescription = null;
        this.paymentCurrency = paymentCurrency;
        this.customerId = null;
        this.regionCode = null;
        this.signature = null;
        this.actionType = ActionType.Sale;
        this.ECMPAdditionalFields = new ECMPAdditionalField[0];
        this.languageCode = Locale.getDefault().getLanguage();
        this.receiptData = null;
        ecmpScreenDisplayModeList = new ArrayList<>();
    }

    /**
     * Same defaults as the three-argument constructor, with a caller-supplied paymentId.
     */
    public ECMPPaymentInfo(int projectId,
                           String paymentId,
                           long paymentAmount,
                           String paymentCurrency) {
        this.projectId = projectId;
        this.paymentId = paymentId;
        this.paymentAmount = paymentAmount;
        this.paymentDescription = null;
        this.paymentCurrency = paymentCurrency;
        this.customerId = null;
        this.regionCode = null;
        this.signature = null;
        this.actionType = ActionType.Sale;
        this.ECMPAdditionalFields = new ECMPAdditionalField[0];
        this.languageCode = Locale.getDefault().getLanguage();
        this.receiptData = null;
        ecmpScreenDisplayModeList = new ArrayList<>();
    }

    /**
     * Fills every final field from the arguments, and the mutable options get the same defaults as
     * the shorter constructors.
     */
    public ECMPPaymentInfo(int projectId,
                           String paymentId,
                           long paymentAmount,
                           String paymentCurrency,
                           String paymentDescription,
                           String customerId,
                           String regionCode) {
        this.projectId = projectId;
        this.paymentId = paymentId;
        this.paymentAmount = paymentAmount;
        this.paymentDescription = paymentDescription;
        this.paymentCurrency = paymentCurrency;
        this.customerId = customerId;
        this.regionCode = regionCode;
        this.signature = null;
        this.actionType = ActionType.Sale;
        this.ECMPAdditionalFields = new ECMPAdditionalField[0];
        this.languageCode = Locale.getDefault().getLanguage();
        this.receiptData = null;
        ecmpScreenDisplayModeList = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only would shift every later read.
     */
    protected ECMPPaymentInfo(Parcel in) {
        projectId = in.readInt();
        paymentId = in.readString();
        paymentAmount = in.readLong();
        paymentDescription = in.readString();
        paymentCurrency = in.readString();
        customerId = in.readString();
        regionCode = in.readString();
        signature = in.readString();
        token = in.readString();
        //noinspection ConstantConditions
        bankId = (Integer) in.readSerializable();
        actionType = (ActionType) in.readSerializable();
        ECMPRecurrentInfo = in.readParcelable(ECMPRecurrentInfo.class.getClassLoader());
        ECMPAdditionalFields = in.createTypedArray(ECMPAdditionalField.CREATOR);
        languageCode = in.readString();
        receiptData = in.readString();
        ecmpThreeDSecureInfo = in.readParcelable(ECMPThreeDSecureInfo.class.getClassLoader());
        // Any non-zero byte becomes true, so the value restored from a parcel is always true or
        // false and never null.
        hideSavedWallets = in.readByte() != 0;
        forcePaymentMethod = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is created first.
        ecmpScreenDisplayModeList = new ArrayList<>();
        in.readList(ecmpScreenDisplayModeList, ECMPScreenDisplayMode.class.getClassLoader());
        paymentDataRequest = in.readParcelable(PaymentDataRequest.class.getClassLoader());
        merchantId = in.readString();
    }

    public static final Creator<ECMPPaymentInfo> CREATOR = new Creator<ECMPPaymentInfo>() {
        @Override
        public ECMPPaymentInfo createFromParcel(Parcel in) {
            return new ECMPPaymentInfo(in);
        }

        @Override
        public ECMPPaymentInfo[] newArray(int size) {
            return new ECMPPaymentInfo[size];
        }
    };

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

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ECMPRecurrentInfo getECMPRecurrentInfo() {
        return ECMPRecurrentInfo;
    }
    /**
     * Aliases of getActionType and getECMPRecurrentInfo that return the same fields.
     */
    public ActionType getAction() { return actionType; }
    public ECMPRecurrentInfo getRecurrent() { return ECMPRecurrentInfo; }

    public String getLanguageCode() {
        return languageCode;
    }

    public List<ECMPScreenDisplayMode> getEcmpScreenDisplayModes() {
        return ecmpScreenDisplayModeList;
    }

    /**
     * Null or empty input is ignored, so the locale default from the constructor, or the last
     * accepted value, is kept.
     */
    public void setLanguageCode(String languageCode) {
        if(languageCode != null && !languageCode.isEmpty()) {
            this.languageCode = languageCode;
        }
    }

    public String getReceiptData() {
        return receiptData;
    }

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public void setAction(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setRecurrent(ECMPRecurrentInfo ECMPRecurrentInfo) {
        this.ECMPRecurrentInfo = ECMPRecurrentInfo;
    }

    /**
     * Replaces the list reference itself, so later add calls append to whatever list was passed
     * in.
     */
    public void setEcmpScreenDisplayMode(List<ECMPScreenDisplayMode> list) {
        this.ecmpScreenDisplayModeList = list;
    }

    /**
     * The string is converted through ECMPScreenDisplayMode.Companion.toMode; when that yields
     * null nothing is added and no error is raised, and this is returned either way.
     */
    public ECMPPaymentInfo addEcmpScreenDisplayMode(String ecmpScreenDisplayMode) {
        ECMPScreenDisplayMode mode = ECMPScreenDisplayMode.Companion.toMode(ecmpScreenDisplayMode);
        if(mode != null) {
            this.ecmpScreenDisplayModeList.add(mode);
        }
        return this;
    }

    /**
     * Appends the mode exactly as given, with no null check, and returns this for chaining.
     */
    public ECMPPaymentInfo addEcmpScreenDisplayMode(ECMPScreenDisplayMode ecmpScreenDisplayMode) {
            this.ecmpScreenDisplayModeList.add(ecmpScreenDisplayMode);
        return this;
    }

    public ECMPAdditionalField[] getECMPAdditionalFields() {
        return ECMPAdditionalFields;
    }

    public void setECMPAdditionalFields(ECMPAdditionalField[] additionalFields) {
        this.ECMPAdditionalFields = additionalFields;
    }

    public ECMPThreeDSecureInfo getEcmpThreeDSecureInfo() {
        return ecmpThreeDSecureInfo;
    }

    /**
     * Sets the receipt data.
     */
    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    /**
     * Sets the 3DS parameters to receive the necessary data for authentication.
     */
    public void setEcmpThreeDSecureInfo(ECMPThreeDSecureInfo ecmpThreeDSecureInfo) {
        this.ecmpThreeDSecureInfo = ecmpThreeDSecureInfo;
    }

    public PaymentDataRequest getPaymentDataRequest() {
        return paymentDataRequest;
    }

    /**
     * Sets the PaymentDataRequest used for Google Pay.
     */
    public void setPaymentDataRequest(PaymentDataRequest paymentDataRequest) {
        this.paymentDataRequest = paymentDataRequest;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(projectId);
        dest.writeString(paymentId);
        dest.writeLong(paymentAmount);
        dest.writeString(paymentDescription);
        dest.writeString(paymentCurrency);
        dest.writeString(customerId);
        dest.writeString(regionCode);
        dest.writeString(signature);
        dest.writeString(token);
        // Both null and non-null go through writeSerializable, which the reader mirrors with
        // readSerializable.
        dest.writeSerializable(bankId);
        // ActionType is an enum and therefore Serializable, so it goes through writeSerializable
        // and is cast back on read.
        dest.writeSerializable(actionType);
        dest.writeParcelable(ECMPRecurrentInfo, 0);
        dest.writeTypedArray(ECMPAdditionalFields, flags);
        dest.writeString(languageCode);
        dest.writeString(receiptData);
        dest.writeParcelable(ecmpThreeDSecureInfo, 0);
        dest.writeByte((byte) (hideSavedWallets ? 1 : 0));
        dest.writeString(forcePaymentMethod);
        dest.writeList(ecmpScreenDisplayModeList);
        dest.writeParcelable(paymentDataRequest, 0);
        dest.writeString(merchantId);
    }

    /**
     * Builds the unordered map of signed fields. project_id, payment_amount, payment_currency and
     * hide_saved_wallets are always present; the optional strings are added only when
     * TextUtils.isEmpty is false, so null and empty values are both left out.
     */
    private static Map<String, Object> paramsForSignature(ECMPPaymentInfo ECMPPaymentInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("project_id", ECMPPaymentInfo.getProjectId());
        if (!TextUtils.isEmpty(ECMPPaymentInfo.getPaymentId()))
            params.put("payment_id", ECMPPaymentInfo.getPaymentId());
        params.put("payment_amount", ECMPPaymentInfo.getPaymentAmount());
        if (!TextUtils.isEmpty(ECMPPaymentInfo.getPaymentDescription()))
            params.put("payment_description", ECMPPaymentInfo.getPaymentDescription());
        params.put("payment_currency", ECMPPaymentInfo.getPaymentCurrency());
        if (!TextUtils.isEmpty(ECMPPaymentInfo.getCustomerId()))
            params.put("customer_id", ECMPPaymentInfo.getCustomerId());
        if (!TextUtils.isEmpty(ECMPPaymentInfo.getRegionCode()))
            params.put("region_code", ECMPPaymentInfo.getRegionCode());
        if (!TextUtils.isEmpty(ECMPPaymentInfo.getToken()))
            params.put("account_token", ECMPPaymentInfo.getToken());
        if (!TextUtils.isEmpty(ECMPPaymentInfo.getLanguageCode()))
            params.put("language_code", ECMPPaymentInfo.getLanguageCode());
        if(!TextUtils.isEmpty(ECMPPaymentInfo.getForcePaymentMethod()))
            params.put("force_payment_method", ECMPPaymentInfo.getForcePaymentMethod());
        // The Boolean is unboxed here and sent as the integer 1 or 0.
        params.put("hide_saved_wallets", (ECMPPaymentInfo.getHideSavedWallets() ? 1 : 0));
        return params;
    }

    /**
     * Sorts the keys lexicographically and joins them as key:value; pairs. For example, project
     * 42, amount 100, currency USD and language en give
     * hide_saved_wallets:0;language_code:en;payment_amount:100;payment_currency:USD;project_id:42,
     * with the trailing semicolon removed at the end.
     */
    public String getParamsForSignature() {
        Map<String, Object> paramsForSignature = paramsForSignature(this);
        List<String> keys = new ArrayList<>(paramsForSignature.keySet());
        Collections.sort(keys);
        StringBuilder paramsStringBuilder = new StringBuilder();

        for (String key : keys) {
            // requireNonNull throws NullPointerException when a value is null. Only
            // payment_currency can be null here, because the other strings are filtered and the
            // numbers are boxed primitives.
            paramsStringBuilder.append(key)
                    .append(":")
                    .append(Objects.requireNonNull(paramsForSignature.get(key)).toString())
                    .append(";");
        }
        // 3DS entries come after all the base pairs, each written as secure_info:<entry>; with no
        // separate value.
        if (ecmpThreeDSecureInfo != null) {
            List<String> keysInfo = ecmpThreeDSecureInfo.getParamsForSignature();
            // Collections.sort reorders the returned list in place.
            Collections.sort(keysInfo);
            for (String key : keysInfo) {
                paramsStringBuilder.append("secure_info:")
                        .append(key)
                        .append(";");
            }
        }
        // Drops the final semicolon; the builder is never empty, because project_id and three
        // other keys are always present.
        return paramsStringBuilder.substring(0, paramsStringBuilder.length() - 1);
    }

    public Boolean getHideSavedWallets() {
        return hideSavedWallets;
    }

    /**
     * Set true to hide saved wallets; false by default.
     */
    public void setHideSavedWallets(Boolean hideSavedWallets) {
        this.hideSavedWallets = hideSavedWallets;
    }

    public String getForcePaymentMethod() {
        return forcePaymentMethod;
    }

    /**
     * Sets the payment method sent as force_payment_method.
     */
    public void setForcePaymentMethod(String forcePaymentMethod) {
       this.forcePaymentMethod = forcePaymentMethod;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Sale is the value every public constructor sets.
     */
    public enum ActionType {
        Sale,
        Auth,
        Tokenize,
        Verify
    }
}
