/*
 * Holds one payment's status, type, id, date, method, sum and currency as nullable strings and
 * makes them Parcelable so they can be passed between Android components. The Parcel constructor
 * reads the seven strings back in the order writeToParcel writes them, and CREATOR hands that
 * constructor to the platform for unparceling.
 */
package com.weldaza.sdk

import android.os.Parcel
import android.os.Parcelable

data class ECMPPayment(
    val status: String?,
    val type: String?,
    val id: String?,
    val date: String?,
    val method: String?,
    val sum: String?,
    val currency: String?
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly, since swapping two reads would put, for
     * example, the currency into sum without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(date)
        parcel.writeString(method)
        parcel.writeString(sum)
        parcel.writeString(currency)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECMPPayment> {
        override fun createFromParcel(parcel: Parcel): ECMPPayment {
            return ECMPPayment(parcel)
        }

        override fun newArray(size: Int): Array<ECMPPayment?> {
            return arrayOfNulls(size)
        }
    }
}
