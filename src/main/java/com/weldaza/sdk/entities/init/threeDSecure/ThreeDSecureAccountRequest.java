package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's account history, nested in the customer section as "account". Its signature
 * entries are "account:<key>:<value>" for each value present.
 */
public class ThreeDSecureAccountRequest {

    static final String OBJECT_CODE = "account";

    @SerializedName("additional")
    private String additional;
    @SerializedName("age_indicator")
    private String ageIndicator;
    @SerializedName("date")
    private String date;
    @SerializedName("change_indicator")
    private String changeIndicator;
    @SerializedName("change_date")
    private String changeDate;
    @SerializedName("pass_change_indicator")
    private String passChangeIndicator;
    @SerializedName("pass_change_date")
    private String passChangeDate;
    @SerializedName("purchase_number")
    private Integer purchaseNumber;
    @SerializedName("provision_attempts")
    private Integer provisionAttempts;
    @SerializedName("activity_day")
    private Integer activityDay;
    @SerializedName("activity_year")
    private Integer activityYear;
    @SerializedName("payment_age_indicator")
    private String paymentAgeIndicator;
    @SerializedName("payment_age")
    private String paymentAge;
    @SerializedName("suspicious_activity")
    private String suspiciousActivity;
    @SerializedName("auth_method")
    private String authMethod;
    @SerializedName("auth_time")
    private String authTime;
    @SerializedName("auth_data")
    private String authData;

    public ThreeDSecureAccountRequest(String additional, String ageIndicator, String date, String changeIndicator,
                                      String changeDate, String passChangeIndicator, String passChangeDate,
                                      Integer purchaseNumber, Integer provisionAttempts, Integer activityDay,
                                      Integer activityYear, String paymentAgeIndicator, String paymentAge,
                                      String suspiciousActivity, String authMethod, String authTime, String authData) {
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

    protected List<String> getParamsForSignature() {
        List<String> result = new ArrayList<>();
        add(result, "additional", additional);
        add(result, "age_indicator", ageIndicator);
        add(result, "date", date);
        add(result, "change_indicator", changeIndicator);
        add(result, "change_date", changeDate);
        add(result, "pass_change_indicator", passChangeIndicator);
        add(result, "pass_change_date", passChangeDate);
        add(result, "purchase_number", purchaseNumber);
        add(result, "provision_attempts", provisionAttempts);
        add(result, "activity_day", activityDay);
        add(result, "activity_year", activityYear);
        add(result, "payment_age_indicator", paymentAgeIndicator);
        add(result, "payment_age", paymentAge);
        add(result, "suspicious_activity", suspiciousActivity);
        add(result, "auth_method", authMethod);
        add(result, "auth_time", authTime);
        add(result, "auth_data", authData);
        return result;
    }

    private void add(List<String> result, String key, Object value) {
        if (value != null && !value.toString().isEmpty()) {
            result.add(OBJECT_CODE + ":" + key + ":" + value);
        }
    }
}
