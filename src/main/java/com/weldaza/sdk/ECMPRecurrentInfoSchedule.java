/*
 * Holds one scheduled charge, a date string and an amount, carried in the schedule array of
 * ECMPRecurrentInfo. When that array is serialized, Gson uses the field names date and amount as
 * JSON keys, since no @SerializedName is given.
 */
package com.weldaza.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMPRecurrentInfoSchedule implements Parcelable {
    private String date;
    private long amount;

    public ECMPRecurrentInfoSchedule(String date, long amount) {
        this.date = date;
        this.amount = amount;
    }

    /**
     * Reads date, then amount, the order writeToParcel writes them; the constructor is private, so
     * parcels are rebuilt through CREATOR.
     */
    private ECMPRecurrentInfoSchedule(Parcel in) {
        date = in.readString();
        amount = in.readLong();
    }

    public static final Creator<ECMPRecurrentInfoSchedule> CREATOR = new Creator<ECMPRecurrentInfoSchedule>() {
        @Override
        public ECMPRecurrentInfoSchedule createFromParcel(Parcel in) {
            return new ECMPRecurrentInfoSchedule(in);
        }

        @Override
        public ECMPRecurrentInfoSchedule[] newArray(int size) {
            return new ECMPRecurrentInfoSchedule[size];
        }
    };

    public String getDate() {
        return date;
    }

    public long getAmount() {
        return amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeLong(amount);
    }
}
