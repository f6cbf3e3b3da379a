/*
 * Holds optional purchase details for a 3-D Secure check as plain strings, plus a nested gift-card
 * record. The strings are reorder, preorder flag and date, and challenge indicator and window.
 * Callers fill the object through chained setters or the six-argument constructor. As a
 * Parcelable, writeToParcel writes the five strings and then the gift card, and the Parcel
 * constructor reads them back in that same order, which keeps each value in its own field.
 * ThreeDSecureInfoToRequestObjectMapper reads these getters to build the outgoing payment request.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ECMPThreeDSecurePaymentInfo implements Parcelable {
    private String reorder;
    private String preorderPurchase;
    private String preorderDate;
    private String challengeIndicator;
    private String challengeWindow;
    /**
     * Nested gift-card details, parceled as a nested Parcelable, so the field can be null both
     * before writing and after reading.
     */
    private ECMPThreeDSecureGiftCardInfo giftCard;

    /**
     * Leaves every field null; values are then set through the fluent setters.
     */
    public ECMPThreeDSecurePaymentInfo() {
    }

    public ECMPThreeDSecurePaymentInfo(
            @Nullable String reorder,
            @Nullable String preorderPurchase,
            @Nullable String preorderDate,
            @Nullable String challengeIndicator,
            @Nullable String challengeWindow,
            @Nullable ECMPThreeDSecureGiftCardInfo giftCard
    ) {
        this.reorder = reorder;
        this.preorderPurchase = preorderPurchase;
        this.preorderDate = preorderDate;
        this.challengeIndicator = challengeIndicator;
        this.challengeWindow = challengeWindow;
        this.giftCard = giftCard;
    }

    @Nullable
    public String getReorder() {
        return reorder;
    }

    @NonNull
    public ECMPThreeDSecurePaymentInfo setReorder(@Nullable String reorder) {
        this.reorder = reorder;
        return this;
    }

    @Nullable
    public String getPreorderPurchase() {
        return preorderPurchase;
    }

    @NonNull
    public ECMPThreeDSecurePaymentInfo setPreorderPurchase(@Nullable String preorderPurchase) {
        this.preorderPurchase = preorderPurchase;
        return this;
    }

    @Nullable
    public String getPreorderDate() {
        return preorderDate;
    }

    @NonNull
    public ECMPThreeDSecurePaymentInfo setPreorderDate(@Nullable String preorderDate) {
        this.preorderDate = preorderDate;
        return this;
    }

    @Nullable
    public String getChallengeIndicator() {
        return challengeIndicator;
    }

    @NonNull
    public ECMPThreeDSecurePaymentInfo setChallengeIndicator(@Nullable String challengeIndicator) {
        this.challengeIndicator = challengeIndicator;
        return this;
    }

    @Nullable
    public String getChallengeWindow() {
        return challengeWindow;
    }

    @NonNull
    public ECMPThreeDSecurePaymentInfo setChallengeWindow(@Nullable String challengeWindow) {
        this.challengeWindow = challengeWindow;
        return this;
    }

    @Nullable
    public ECMPThreeDSecureGiftCardInfo getGiftCard() {
        return giftCard;
    }

    @NonNull
    public ECMPThreeDSecurePaymentInfo setGiftCard(@Nullable ECMPThreeDSecureGiftCardInfo giftCard) {
        this.giftCard = giftCard;
        return this;
    }

    //----------------------------------------------------------------------------------------------
    // Implementation of the Parcelable interface
    //----------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the reads in the Parcel constructor; writeString accepts
        // null, so unset fields come back as null.
        dest.writeString(this.reorder);
        dest.writeString(this.preorderPurchase);
        dest.writeString(this.preorderDate);
        dest.writeString(this.challengeIndicator);
        dest.writeString(this.challengeWindow);
        // writeParcelable records the gift card's class before its data, and writes a null marker
        // when no gift card is set.
        dest.writeParcelable(this.giftCard, 0);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on only one side would shift every later value into the wrong field.
     */
    protected ECMPThreeDSecurePaymentInfo(Parcel in) {
        this.reorder = in.readString();
        this.preorderPurchase = in.readString();
        this.preorderDate = in.readString();
        this.challengeIndicator = in.readString();
        this.challengeWindow = in.readString();
        // The gift card's class loader is passed so its class can be found while unparceling.
        this.giftCard = in.readParcelable(ECMPThreeDSecureGiftCardInfo.class.getClassLoader());
    }

    /**
     * Factory the Android framework uses to recreate single instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ECMPThreeDSecurePaymentInfo> CREATOR = new Parcelable.Creator<ECMPThreeDSecurePaymentInfo>() {
        @Override
        public ECMPThreeDSecurePaymentInfo createFromParcel(Parcel source) {
            return new ECMPThreeDSecurePaymentInfo(source);
        }

        @Override
        public ECMPThreeDSecurePaymentInfo[] newArray(int size) {
            return new ECMPThreeDSecurePaymentInfo[size];
        }
    };
}
