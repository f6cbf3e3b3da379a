/*
 * Describes a recurring-payment setup that is both a Parcelable and a Gson-serialized object,
 * whose JSON keys come from the string constants through @SerializedName. The constructor fills a
 * missing time and start date from the device clock. Amount and schedule are set only through
 * their setters after construction, and getJSONObject drops them from the JSON when they hold no
 * data.
 */
package com.weldaza.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ECMPRecurrentInfo implements Parcelable {
    /**
     * These constants feed both the annotations and the remove calls in getJSONObject, so renaming
     * a key here changes the serialized name and the removal together.
     */
    private static final String START_DATE = "start_date";
    private static final String PERIOD = "period";
    private static final String TIME = "time";
    private static final String TYPE = "type";
    private static final String EXPIR_DAY = "expiry_day";
    private static final String EXPIR_MONTH = "expiry_month";
    private static final String EXPIR_YEAR = "expiry_year";
    private static final String REGISTER = "register";
    private static final String AMOUNT = "amount";
    private static final String SCHEDULE = "schedule";
    private static final String SCHEDULED_PAYMENT_ID = "scheduled_payment_id";

    /**
     * The public constructor leaves this true; it is parcelled as an int and serialized by Gson as
     * a JSON boolean.
     */
    @SerializedName(REGISTER)
    private boolean register = true;

    @SerializedName(TYPE)
    private String type;

    @SerializedName(EXPIR_DAY)
    private String expiryDay;

    @SerializedName(EXPIR_MONTH)
    private String expiryMonth;

    @SerializedName(EXPIR_YEAR)
    private String expiryYear;

    @SerializedName(PERIOD)
    private String period;

    @SerializedName(TIME)
    private String time;

    @SerializedName(START_DATE)
    private String startDate;

    @SerializedName(SCHEDULED_PAYMENT_ID)
    private String scheduledPaymentID;

    @SerializedName(AMOUNT)
    private long amount;

    @SerializedName(SCHEDULE)
    private ECMPRecurrentInfoSchedule[] schedule;

    /**
     * A null or empty time becomes the current time as HH:mm:ss, and a null or empty start date
     * becomes today as dd-MM-yyyy. Both use Locale.UK, so the output does not depend on the device
     * locale. The schedule starts as an empty array and the amount at 0.
     */
    public ECMPRecurrentInfo(String type,
                             String expiryDay,
                             String expiryMonth,
                             String expiryYear,
                             String period,
                             String time,
                             String startDate,
                             String scheduledPaymentID) {
        this.type = type;
        this.expiryDay = expiryDay;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.period = period;
        this.time = time;
        this.startDate = startDate;
        this.scheduledPaymentID = scheduledPaymentID;
        if (time == null || time.isEmpty()) {
            this.time = new SimpleDateFormat("HH:mm:ss", Locale.UK).format(Calendar.getInstance().getTime());
        }
        if (startDate == null || startDate.isEmpty()) {
            this.startDate = new SimpleDateFormat("dd-MM-yyyy", Locale.UK).format(Calendar.getInstance().getTime());
        }
        this.schedule = new ECMPRecurrentInfoSchedule[]{};
    }

    /**
     * Mirrors writeToParcel field for field; register is restored as true only from the int 1.
     */
    protected ECMPRecurrentInfo(Parcel in) {
        register = in.readInt() == 1;
        type = in.readString();
        expiryDay = in.readString();
        expiryMonth = in.readString();
        expiryYear = in.readString();
        period = in.readString();
        time = in.readString();
        startDate = in.readString();
        scheduledPaymentID = in.readString();
        amount = in.readLong();
        schedule = in.createTypedArray(ECMPRecurrentInfoSchedule.CREATOR);
    }

    public static final Creator<ECMPRecurrentInfo> CREATOR = new Creator<ECMPRecurrentInfo>() {
        @Override
        public ECMPRecurrentInfo createFromParcel(Parcel in) {
            return new ECMPRecurrentInfo(in);
        }

        @Override
        public ECMPRecurrentInfo[] newArray(int size) {
            return new ECMPRecurrentInfo[size];
        }
    };

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setSchedule(ECMPRecurrentInfoSchedule[] schedule) {
        this.schedule = schedule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(register ? 1 : 0);
        dest.writeString(type);
        dest.writeString(expiryDay);
        dest.writeString(expiryMonth);
        dest.writeString(expiryYear);
        dest.writeString(period);
        dest.writeString(time);
        dest.writeString(startDate);
        dest.writeString(scheduledPaymentID);
        dest.writeLong(amount);
        dest.writeTypedArray(schedule, flags);
    }

    /**
     * Gson leaves out null fields by default, so unset strings are absent, and an amount of 0 or
     * less and an empty schedule are removed as well. For example, with amount 0 and no schedule
     * the result has neither amount nor schedule, while register still appears as true.
     */
    public static JsonObject getJSONObject(ECMPRecurrentInfo ecmpRecurrentInfo){
        Gson gson = new Gson();
        JsonElement jr = gson.toJsonTree(ecmpRecurrentInfo);
        JsonObject jsonObject = (JsonObject) jr;
        if(ecmpRecurrentInfo.amount <= 0) {
            jsonObject.remove(AMOUNT);
        }
        if(ecmpRecurrentInfo.schedule.length == 0){
            jsonObject.remove(SCHEDULE);
        }
        return jsonObject;
    }
}
