/*
 * Holds thirteen string fields and four Integer counters describing an account, and carries them
 * across Android Parcels. Values come in through the all-args constructor or through chained
 * setters, each of which returns the same instance. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order, and CREATOR uses that constructor to rebuild a copy with equal
 * values. A new field must be added to both methods at the same position. No method checks or
 * normalises any value.
 */
package com.weldaza.sdk.threeDSecure;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMPThreeDSecureAccountInfo implements Parcelable {
    private String additional;
    private String ageIndicator;
    private String date;
    private String changeIndicator;
    private String changeDate;
    private String passChangeIndicator;
    private String passChangeDate;
    /**
     * The four counters are boxed Integer rather than int, so an unset counter stays null and
     * stays distinct from 0, both in memory and after a parcel round trip.
     */
    private Integer purchaseNumber;
    private Integer provisionAttempts;
    private Integer activityDay;
    private Integer activityYear;
    private String paymentAgeIndicator;
    private String paymentAge;
    private String suspiciousActivity;
    private String authMethod;
    private String authTime;
    private String authData;

    /**
     * Leaves every field null, to be filled later by the setters.
     */
    public ECMPThreeDSecureAccountInfo() {}

    /**
     * Stores each argument as given, with no checks. A null argument leaves that field unset, and
     * this is one of the two ways a counter can be null.
     */
    public ECMPThreeDSecureAccountInfo(String additional, String ageIndicator, String date, String changeIndicator, String changeDate, String passChangeIndicator, String passChangeDate, Integer purchaseNumber, Integer provisionAttempts, Integer activityDay, Integer activityYear, String paymentAgeIndicator, String paymentAge, String suspiciousActivity, String authMethod, String authTime, String authData) {
        this.additional = additional;
        this.ageIndicator = ageIndicator;
        this.date = date;
        this.changeIndicator = changeIndicator;
        this.changeDate = changeDate;
        this.passChangeIndicator = passChangeIndicator;
        this.passChangeDate = passChangeDate;
        this.purchaseNumber = purchaseNumber;
        this.provisionAttempts = provisionAttempts;
        this.activityDay = activityDay;
        this.activityYear = activityYear;
        this.paymentAgeIndicator = paymentAgeIndicator;
        this.paymentAge = paymentAge;
        this.suspiciousActivity = suspiciousActivity;
        this.authMethod = authMethod;
        this.authTime = authTime;
        this.authData = authData;
    }

    public String getAdditional() {
        return additional;
    }

    /**
     * Setters return this so that calls chain, for example new
     * ECMPThreeDSecureAccountInfo().setDate(d).setPurchaseNumber(3) yields one object with both
     * fields set.
     */
    public ECMPThreeDSecureAccountInfo setAdditional(String additional) {
        this.additional = additional;
        return this;
    }

    public String getAgeIndicator() {
        return ageIndicator;
    }

    public ECMPThreeDSecureAccountInfo setAgeIndicator(String ageIndicator) {
        this.ageIndicator = ageIndicator;
        return this;
    }

    public String getDate() {
        return date;
    }

    public ECMPThreeDSecureAccountInfo setDate(String date) {
        this.date = date;
        return this;
    }

    public String getChangeIndicator() {
        return changeIndicator;
    }

    public ECMPThreeDSecureAccountInfo setChangeIndicator(String changeIndicator) {
        this.changeIndicator = changeIndicator;
        return this;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public ECMPThreeDSecureAccountInfo setChangeDate(String changeDate) {
        this.changeDate = changeDate;
        return this;
    }

    public String getPassChangeIndicator() {
        return passChangeIndicator;
    }

    public ECMPThreeDSecureAccountInfo setPassChangeIndicator(String passChangeIndicator) {
        this.passChangeIndicator = passChangeIndicator;
        return this;
    }

    public String getPassChangeDate() {
        return passChangeDate;
    }

    public ECMPThreeDSecureAccountInfo setPassChangeDate(String passChangeDate) {
        this.passChangeDate = passChangeDate;
        return this;
    }

    public Integer getPurchaseNumber() {
        return purchaseNumber;
    }

    /**
     * The int parameter is boxed on assignment, so this setter and the three counter setters below
     * can never put null back into a counter. A null counter comes only from the no-arg
     * constructor or from passing null to the all-args one.
     */
    public ECMPThreeDSecureAccountInfo setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
        return this;
    }

    public Integer getProvisionAttempts() {
        return provisionAttempts;
    }

    public ECMPThreeDSecureAccountInfo setProvisionAttempts(int provisionAttempts) {
        this.provisionAttempts = provisionAttempts;
        return this;
    }

    public Integer getActivityDay() {
        return activityDay;
    }

    public ECMPThreeDSecureAccountInfo setActivityDay(int activityDay) {
        this.activityDay = activityDay;
        return this;
    }

    public Integer getActivityYear() {
        return activityYear;
    }

    public ECMPThreeDSecureAccountInfo setActivityYear(int activityYear) {
        this.activityYear = activityYear;
        return this;
    }

    public String getPaymentAgeIndicator() {
        return paymentAgeIndicator;
    }

    public ECMPThreeDSecureAccountInfo setPaymentAgeIndicator(String paymentAgeIndicator) {
        this.paymentAgeIndicator = paymentAgeIndicator;
        return this;
    }

    public String getPaymentAge() {
        return paymentAge;
    }

    public ECMPThreeDSecureAccountInfo setPaymentAge(String paymentAge) {
        this.paymentAge = paymentAge;
        return this;
    }

    public String getSuspiciousActivity() {
        return suspiciousActivity;
    }

    public ECMPThreeDSecureAccountInfo setSuspiciousActivity(String suspiciousActivity) {
        this.suspiciousActivity = suspiciousActivity;
        return this;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public ECMPThreeDSecureAccountInfo setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
        return this;
    }

    public String getAuthTime() {
        return authTime;
    }

    public ECMPThreeDSecureAccountInfo setAuthTime(String authTime) {
        this.authTime = authTime;
        return this;
    }

    public String getAuthData() {
        return authData;
    }

    public ECMPThreeDSecureAccountInfo setAuthData(String authData) {
        this.authData = authData;
        return this;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the parcel layout: seven strings, four serializable
        // counters, then six strings. The Parcel constructor must read the same slots in the same
        // order. Swapping two string writes would silently swap those values after a round trip.
        dest.writeString(this.additional);
        dest.writeString(this.ageIndicator);
        dest.writeString(this.date);
        dest.writeString(this.changeIndicator);
        dest.writeString(this.changeDate);
        dest.writeString(this.passChangeIndicator);
        dest.writeString(this.passChangeDate);
        // Null and non-null counters both go through writeSerializable, which the constructor
        // mirrors with readSerializable.
        dest.writeSerializable(this.purchaseNumber);
        dest.writeSerializable(this.provisionAttempts);
        dest.writeSerializable(this.activityDay);
        dest.writeSerializable(this.activityYear);
        // writeString accepts null and readString returns it as null, so unset strings round-trip
        // unchanged.
        dest.writeString(this.paymentAgeIndicator);
        dest.writeString(this.paymentAge);
        dest.writeString(this.suspiciousActivity);
        dest.writeString(this.authMethod);
        dest.writeString(this.authTime);
        dest.writeString(this.authData);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading field by field in
     * exactly that order. Reading from any other position gives shifted values.
     */
    protected ECMPThreeDSecureAccountInfo(Parcel in) {
        this.additional = in.readString();
        this.ageIndicator = in.readString();
        this.date = in.readString();
        this.changeIndicator = in.readString();
        this.changeDate = in.readString();
        this.passChangeIndicator = in.readString();
        this.passChangeDate = in.readString();
        // The counters come back as written, null included.
        purchaseNumber = (Integer) in.readSerializable();
        // Each cast holds because writeToParcel only ever puts an Integer or null into these four
        // slots.
        provisionAttempts = (Integer) in.readSerializable();
        activityDay = (Integer) in.readSerializable();
        activityYear = (Integer) in.readSerializable();
        this.paymentAgeIndicator = in.readString();
        this.paymentAge = in.readString();
        this.suspiciousActivity = in.readString();
        this.authMethod = in.readString();
        this.authTime = in.readString();
        this.authData = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<ECMPThreeDSecureAccountInfo> CREATOR = new Parcelable.Creator<ECMPThreeDSecureAccountInfo>() {
        @Override
        public ECMPThreeDSecureAccountInfo createFromParcel(Parcel source) {
            return new ECMPThreeDSecureAccountInfo(source);
        }

        @Override
        public ECMPThreeDSecureAccountInfo[] newArray(int size) {
            return new ECMPThreeDSecureAccountInfo[size];
        }
    };
}
