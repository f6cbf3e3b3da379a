/*
 * Carries two nullable integers, amount and count, plus a currency string through an Android
 * Parcel. A presence byte before each integer keeps null apart from 0. Fields are filled through
 * the three-argument constructor or through chained setters that return this. No value is
 * range-checked.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMPThreeDSecureGiftCardInfo implements Parcelable {
    /**
     * Boxed so that "not set" (null) stays distinct from 0 across the parcel.
     */
    private Integer amount;
    private String currency;
    private Integer count;

    /**
     * Leaves all three fields null.
     */
    public ECMPThreeDSecureGiftCardInfo() {

    }

    public ECMPThreeDSecureGiftCardInfo(Integer amount, String currency, Integer count) {
        this.amount = amount;
        this.currency = currency;
        this.count = count;
    }

    /**
     * Reads amount, then currency, then count, matching writeToParcel. Each number is preceded by a
     * presence flag, so null comes back as null.
     */
    private ECMPThreeDSecureGiftCardInfo(Parcel in) {
        amount = in.readByte() == 0 ? null : in.readInt();
        currency = in.readString();
        count = in.readByte() == 0 ? null : in.readInt();
    }

    public Integer getAmount() {
        return amount;
    }

    /**
     * The int argument is boxed on assignment, so neither this setter nor setCount can restore
     * null. Only the constructors leave a number unset.
     */
    public ECMPThreeDSecureGiftCardInfo setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public ECMPThreeDSecureGiftCardInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public ECMPThreeDSecureGiftCardInfo setCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each number is written after a presence flag, so null and non-null values both
        // round-trip as written.
        if (this.amount != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(this.amount);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(this.currency);
        if (this.count != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(this.count);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    /**
     * createFromParcel calls the private Parcel constructor, which is reachable only from inside
     * this class, so the CREATOR is the sole way to rebuild an instance from a parcel.
     */
    public static final Parcelable.Creator<ECMPThreeDSecureGiftCardInfo> CREATOR = new Parcelable.Creator<ECMPThreeDSecureGiftCardInfo>() {
        @Override
        public ECMPThreeDSecureGiftCardInfo createFromParcel(Parcel in) {
            return new ECMPThreeDSecureGiftCardInfo(in);
        }

        @Override
        public ECMPThreeDSecureGiftCardInfo[] newArray(int size) {
            return new ECMPThreeDSecureGiftCardInfo[size];
        }
    };
}
