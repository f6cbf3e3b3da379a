/*
 * Groups four customer strings (address match, home and work phone, billing region code) with
 * three nested Parcelable objects: shipping, MPI result and account info. The strings are written
 * first and the nested objects after, each through writeParcelable. The Parcel constructor reads
 * them back in the same sequence. Instances are built with one of three constructors or with
 * chained setters that each return this.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMPThreeDSecureCustomerInfo implements Parcelable {
    private String addressMatch;
    private String homePhone;
    private String workPhone;
    private String billingRegionCode;
    private ECMPThreeDSecureShippingInfo shippingInfo;
    private ECMPThreeDSecureMpiResultInfo mpiResultInfo;
    private ECMPThreeDSecureAccountInfo accountInfo;

    public ECMPThreeDSecureCustomerInfo() {}

    /**
     * Short form. billingRegionCode and all three nested objects stay null until their setters are
     * called.
     */
    public ECMPThreeDSecureCustomerInfo(String addressMatch, String homePhone, String workPhone) {
        this.addressMatch = addressMatch;
        this.homePhone = homePhone;
        this.workPhone = workPhone;
    }

    /**
     * Argument order (account, shipping, mpiResult) differs from the parcel order (shipping,
     * mpiResult, account). Only the parcel order has to stay fixed between writeToParcel and the
     * Parcel constructor.
     */
    public ECMPThreeDSecureCustomerInfo(String addressMatch, String homePhone, String workPhone, String billingRegionCode, ECMPThreeDSecureAccountInfo accountInfo, ECMPThreeDSecureShippingInfo shippingInfo, ECMPThreeDSecureMpiResultInfo mpiResultInfo) {
        this.addressMatch = addressMatch;
        this.homePhone = homePhone;
        this.workPhone = workPhone;
        this.billingRegionCode = billingRegionCode;
        this.accountInfo = accountInfo;
        this.shippingInfo = shippingInfo;
        this.mpiResultInfo = mpiResultInfo;
    }

    public ECMPThreeDSecureShippingInfo getShippingInfo() {
        return shippingInfo;
    }

    /**
     * Keeps the passed reference, so later changes to that shipping object show through this
     * customer info, including in anything parceled afterwards.
     */
    public ECMPThreeDSecureCustomerInfo setShippingInfo(ECMPThreeDSecureShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
        return this;
    }

    public ECMPThreeDSecureMpiResultInfo getMpiResultInfo() {
        return mpiResultInfo;
    }

    public ECMPThreeDSecureCustomerInfo setMpiResultInfo(ECMPThreeDSecureMpiResultInfo mpiResultInfo) {
        this.mpiResultInfo = mpiResultInfo;
        return this;
    }


    public String getAddressMatch() {
        return addressMatch;
    }

    public ECMPThreeDSecureCustomerInfo setAddressMatch(String addressMatch) {
        this.addressMatch = addressMatch;
        return this;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public ECMPThreeDSecureCustomerInfo setHomePhone(String homePhone) {
        this.homePhone = homePhone;
        return this;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public ECMPThreeDSecureCustomerInfo setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
        return this;
    }

    public ECMPThreeDSecureAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public ECMPThreeDSecureCustomerInfo setAccountInfo(ECMPThreeDSecureAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressMatch);
        dest.writeString(this.homePhone);
        dest.writeString(this.workPhone);
        dest.writeString(this.billingRegionCode);
        // writeParcelable records each nested object's class name before its contents and writes a
        // null marker for a null field, so absent nested objects read back as null.
        dest.writeParcelable(this.shippingInfo, flags);
        dest.writeParcelable(this.mpiResultInfo, flags);
        dest.writeParcelable(this.accountInfo, flags);
    }

    protected ECMPThreeDSecureCustomerInfo(Parcel in) {
        this.addressMatch = in.readString();
        this.homePhone = in.readString();
        this.workPhone = in.readString();
        this.billingRegionCode = in.readString();
        // Each readParcelable gets the nested class's loader so that its CREATOR can be resolved.
        // The three reads must keep the write order: shipping, mpiResult, then account.
        this.shippingInfo = in.readParcelable(ECMPThreeDSecureShippingInfo.class.getClassLoader());
        this.mpiResultInfo = in.readParcelable(ECMPThreeDSecureMpiResultInfo.class.getClassLoader());
        this.accountInfo = in.readParcelable(ECMPThreeDSecureAccountInfo.class.getClassLoader());
    }

    public String getBillingRegionCode() {
        return billingRegionCode;
    }

    public ECMPThreeDSecureCustomerInfo setBillingRegionCode(String billingRegionCode) {
        this.billingRegionCode = billingRegionCode;
        return this;
    }

    public static final Parcelable.Creator<ECMPThreeDSecureCustomerInfo> CREATOR = new Parcelable.Creator<ECMPThreeDSecureCustomerInfo>() {
        @Override
        public ECMPThreeDSecureCustomerInfo createFromParcel(Parcel source) {
            return new ECMPThreeDSecureCustomerInfo(source);
        }

        @Override
        public ECMPThreeDSecureCustomerInfo[] newArray(int size) {
            return new ECMPThreeDSecureCustomerInfo[size];
        }
    };
}
