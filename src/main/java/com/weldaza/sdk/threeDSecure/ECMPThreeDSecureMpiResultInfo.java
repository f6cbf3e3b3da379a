/*
 * Holds three strings, acsOperationId, authenticationFlow and authenticationTimestamp, and carries
 * them through an Android Parcel. The timestamp is kept as a plain string and is never parsed or
 * checked. Instances are built with either constructor or with chained setters that return this.
 * writeToParcel and the Parcel constructor share one field order, which the CREATOR relies on to
 * rebuild instances.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMPThreeDSecureMpiResultInfo implements Parcelable {
    private String acsOperationId;
    private String authenticationFlow;
    private String authenticationTimestamp;

    public ECMPThreeDSecureMpiResultInfo() {}

    /**
     * Stores the three values as given, with no format checks. Null leaves a field unset.
     */
    public ECMPThreeDSecureMpiResultInfo(String acsOperationId, String authenticationFlow, String authenticationTimestamp) {
        this.acsOperationId = acsOperationId;
        this.authenticationFlow = authenticationFlow;
        this.authenticationTimestamp = authenticationTimestamp;
    }

    public String getAcsOperationId() {
        return acsOperationId;
    }

    public ECMPThreeDSecureMpiResultInfo setAcsOperationId(String acsOperationId) {
        this.acsOperationId = acsOperationId;
        return this;
    }

    public String getAuthenticationFlow() {
        return authenticationFlow;
    }

    public ECMPThreeDSecureMpiResultInfo setAuthenticationFlow(String authenticationFlow) {
        this.authenticationFlow = authenticationFlow;
        return this;
    }

    public String getAuthenticationTimestamp() {
        return authenticationTimestamp;
    }

    public ECMPThreeDSecureMpiResultInfo setAuthenticationTimestamp(String authenticationTimestamp) {
        this.authenticationTimestamp = authenticationTimestamp;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three strings in field order, and the Parcel constructor reads them back in
        // the same order. writeString keeps null as null, so unset fields stay unset after a round
        // trip.
        dest.writeString(this.acsOperationId);
        dest.writeString(this.authenticationFlow);
        dest.writeString(this.authenticationTimestamp);
    }

    protected ECMPThreeDSecureMpiResultInfo(Parcel in) {
        this.acsOperationId = in.readString();
        this.authenticationFlow = in.readString();
        this.authenticationTimestamp = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<ECMPThreeDSecureMpiResultInfo> CREATOR = new Creator<ECMPThreeDSecureMpiResultInfo>() {
        @Override
        public ECMPThreeDSecureMpiResultInfo createFromParcel(Parcel source) {
            return new ECMPThreeDSecureMpiResultInfo(source);
        }

        @Override
        public ECMPThreeDSecureMpiResultInfo[] newArray(int size) {
            return new ECMPThreeDSecureMpiResultInfo[size];
        }
    };
}
