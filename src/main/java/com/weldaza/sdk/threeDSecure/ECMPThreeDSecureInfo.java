/*
 * Wraps one payment-info object and one customer-info object, parcels them as two nested
 * Parcelables, and derives signature parameters through a mapper. writeToParcel writes payment
 * first and customer second. The Parcel constructor reads them in that same order, each with its
 * own class loader. getParamsForSignature is the only caller of getMapper.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.sdk.threeDSecure.mapper.ThreeDSecureInfoToRequestObjectMapper;
import com.weldaza.sdk.threeDSecure.mapper.ThreeDSecureObjectMapper;

import java.util.List;

public class ECMPThreeDSecureInfo implements Parcelable {
    private ECMPThreeDSecurePaymentInfo threeDSecurePaymentInfo;
    private ECMPThreeDSecureCustomerInfo threeDSecureCustomerInfo;

    public ECMPThreeDSecureInfo() {
    }

    /**
     * Takes customer first and payment second, which is the reverse of the parcel order. The
     * parcel order is the one that must match.
     */
    public ECMPThreeDSecureInfo(ECMPThreeDSecureCustomerInfo threeDSecureCustomerInfo, ECMPThreeDSecurePaymentInfo threeDSecurePaymentInfo) {
        this.threeDSecureCustomerInfo = threeDSecureCustomerInfo;
        this.threeDSecurePaymentInfo = threeDSecurePaymentInfo;
    }

    protected ECMPThreeDSecureInfo(Parcel in) {
        this.threeDSecurePaymentInfo = in.readParcelable(ECMPThreeDSecurePaymentInfo.class.getClassLoader());
        this.threeDSecureCustomerInfo = in.readParcelable(ECMPThreeDSecureCustomerInfo.class.getClassLoader());
    }

    /**
     * Builds a new ThreeDSecureInfoToRequestObjectMapper on every call, so no mapper state carries
     * over between calls.
     */
    private static ThreeDSecureObjectMapper<ECMPThreeDSecureInfo> getMapper() {
        return new ThreeDSecureInfoToRequestObjectMapper();
    }

    public ECMPThreeDSecureCustomerInfo getThreeDSecureCustomerInfo() {
        return threeDSecureCustomerInfo;
    }

    public ECMPThreeDSecureInfo setThreeDSecureCustomerInfo(ECMPThreeDSecureCustomerInfo threeDSecureCustomerInfo) {
        this.threeDSecureCustomerInfo = threeDSecureCustomerInfo;
        return this;
    }

    public ECMPThreeDSecurePaymentInfo getThreeDSecurePaymentInfo() {
        return threeDSecurePaymentInfo;
    }

    public ECMPThreeDSecureInfo setThreeDSecurePaymentInfo(ECMPThreeDSecurePaymentInfo threeDSecurePaymentInfo) {
        this.threeDSecurePaymentInfo = threeDSecurePaymentInfo;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.threeDSecurePaymentInfo, flags);
        dest.writeParcelable(this.threeDSecureCustomerInfo, flags);
    }

    public static final Creator<ECMPThreeDSecureInfo> CREATOR = new Creator<ECMPThreeDSecureInfo>() {
        @Override
        public ECMPThreeDSecureInfo createFromParcel(Parcel source) {
            return new ECMPThreeDSecureInfo(source);
        }

        @Override
        public ECMPThreeDSecureInfo[] newArray(int size) {
            return new ECMPThreeDSecureInfo[size];
        }
    };

    /**
     * Passes this object to a fresh mapper and returns the list from getParamsForSinagture on the
     * mapped result. The mapped object is not kept, so every call maps the current field values
     * again.
     */
    public List<String> getParamsForSignature() {
        return getMapper().map(this).getParamsForSinagture();
    }
}
