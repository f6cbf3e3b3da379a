/*
 * Carries the shipping part of a 3-D Secure request as eleven nullable strings. They cover
 * delivery type, time and email, address usage, the address itself (city, country, street, postal
 * code and region code) and a name indicator. Instances are built empty and filled through chained
 * setters, or given all eleven values in the constructor's fixed order. As a Parcelable, the
 * object is written field by field in writeToParcel and read back in the same sequence by the
 * Parcel constructor. The mapper copies each getter into a ThreeDSecureShippingRequest without
 * checking any of them.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ECMPThreeDSecureShippingInfo implements Parcelable {
    /**
     * No field is validated or required: any may stay null, and an empty string is kept exactly as
     * given.
     */
    private String type;
    private String deliveryTime;
    private String deliveryEmail;
    private String addressUsageIndicator;
    private String addressUsage;
    private String city;
    private String country;
    private String address;
    private String postal;
    private String regionCode;
    private String nameIndicator;

    /**
     * Creates an instance with all fields null, to be filled through the setters.
     */
    public ECMPThreeDSecureShippingInfo() {
    }

    /**
     * All eleven arguments are positional Strings, so swapping two of them, for example city and
     * country, still compiles but stores each value in the other's field.
     */
    public ECMPThreeDSecureShippingInfo(
            @Nullable String type,
            @Nullable String deliveryTime,
            @Nullable String deliveryEmail,
            @Nullable String addressUsageIndicator,
            @Nullable String addressUsage,
            @Nullable String city,
            @Nullable String country,
            @Nullable String address,
            @Nullable String postal,
            @Nullable String regionCode,
            @Nullable String nameIndicator
    ) {
        this.type = type;
        this.deliveryTime = deliveryTime;
        this.deliveryEmail = deliveryEmail;
        this.addressUsageIndicator = addressUsageIndicator;
        this.addressUsage = addressUsage;
        this.city = city;
        this.country = country;
        this.address = address;
        this.postal = postal;
        this.regionCode = regionCode;
        this.nameIndicator = nameIndicator;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setType(@Nullable String type) {
        this.type = type;
        return this;
    }

    @Nullable
    public String getDeliveryTime() {
        return deliveryTime;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setDeliveryTime(@Nullable String deliveryTime) {
        this.deliveryTime = deliveryTime;
        return this;
    }

    @Nullable
    public String getDeliveryEmail() {
        return deliveryEmail;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setDeliveryEmail(@Nullable String deliveryEmail) {
        this.deliveryEmail = deliveryEmail;
        return this;
    }

    @Nullable
    public String getAddressUsageIndicator() {
        return addressUsageIndicator;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setAddressUsageIndicator(@Nullable String addressUsageIndicator) {
        this.addressUsageIndicator = addressUsageIndicator;
        return this;
    }

    @Nullable
    public String getAddressUsage() {
        return addressUsage;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setAddressUsage(@Nullable String addressUsage) {
        this.addressUsage = addressUsage;
        return this;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setCity(@Nullable String city) {
        this.city = city;
        return this;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setCountry(@Nullable String country) {
        this.country = country;
        return this;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setAddress(@Nullable String address) {
        this.address = address;
        return this;
    }

    @Nullable
    public String getPostal() {
        return postal;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setPostal(@Nullable String postal) {
        this.postal = postal;
        return this;
    }

    @Nullable
    public String getRegionCode() {
        return regionCode;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setRegionCode(@Nullable String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    @Nullable
    public String getNameIndicator() {
        return nameIndicator;
    }

    @NonNull
    public ECMPThreeDSecureShippingInfo setNameIndicator(@Nullable String nameIndicator) {
        this.nameIndicator = nameIndicator;
        return this;
    }

    //----------------------------------------------------------------------------------------------
    // Implementation of the Parcelable interface
    //----------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These eleven writes and the eleven reads in the Parcel constructor form one sequence; a
        // field added to one list must go into the same position in the other, or every later
        // value lands in the wrong field.
        dest.writeString(this.type);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.deliveryEmail);
        dest.writeString(this.addressUsageIndicator);
        dest.writeString(this.addressUsage);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.address);
        dest.writeString(this.postal);
        dest.writeString(this.regionCode);
        dest.writeString(this.nameIndicator);
    }

    /**
     * Reads the strings back in write order; readString returns null where null was written, so
     * fields left unset before parceling stay unset afterwards.
     */
    protected ECMPThreeDSecureShippingInfo(Parcel in) {
        this.type = in.readString();
        this.deliveryTime = in.readString();
        this.deliveryEmail = in.readString();
        this.addressUsageIndicator = in.readString();
        this.addressUsage = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.address = in.readString();
        this.postal = in.readString();
        this.regionCode = in.readString();
        this.nameIndicator = in.readString();
    }

    /**
     * Used by the framework to unparcel single instances and to allocate typed arrays of this
     * class.
     */
    public static final Parcelable.Creator<ECMPThreeDSecureShippingInfo> CREATOR = new Parcelable.Creator<ECMPThreeDSecureShippingInfo>() {
        @Override
        public ECMPThreeDSecureShippingInfo createFromParcel(Parcel source) {
            return new ECMPThreeDSecureShippingInfo(source);
        }

        @Override
        public ECMPThreeDSecureShippingInfo[] newArray(int size) {
            // Allocates only the array; every slot starts as null until the framework fills it.
            return new ECMPThreeDSecureShippingInfo[size];
        }
    };
}
