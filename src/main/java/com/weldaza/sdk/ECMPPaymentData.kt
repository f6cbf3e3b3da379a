/*
 * Wraps one nullable ECMPPayment in a Parcelable. writeToParcel nests the payment's own parcel
 * form, and the Parcel constructor unpacks it with ECMPPayment's class loader, which
 * readParcelable needs to find ECMPPayment's CREATOR.
 */
package com.weldaza.sdk

import android.os.Parcel
import android.os.Parcelable

data class ECMPPaymentData(val payment: ECMPPayment?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readParcelable<ECMPPayment>(ECMPPayment::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null payment is written as a null marker and read back as null.
        parcel.writeParcelable(payment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECMPPaymentData> {
        override fun createFromParcel(parcel: Parcel): ECMPPaymentData {
            return ECMPPaymentData(parcel)
        }

        override fun newArray(size: Int): Array<ECMPPaymentData?> {
            return arrayOfNulls(size)
        }
    }
}
