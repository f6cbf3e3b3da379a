// Stand-in for Google Pay (play-services-wallet, the outside billing service): a payment request,
// kept as its JSON.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentDataRequest implements Parcelable {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<PaymentDataRequest> CREATOR = new Creator<PaymentDataRequest>() {
        @Override
        public PaymentDataRequest createFromParcel(Parcel in) {
            return new PaymentDataRequest(in.readString());
        }

        @Override
        public PaymentDataRequest[] newArray(int size) {
            return new PaymentDataRequest[size];
        }
    };
}
