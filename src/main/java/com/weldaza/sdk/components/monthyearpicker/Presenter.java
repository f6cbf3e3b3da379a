/*
 * Keeps the selected year and month as indexes into two label arrays whose entry 0 is a translated
 * title. It fills the view's spinners from these arrays and turns spinner changes into
 * OnDateChangedListener calls with the label strings. init must run before getYear or getMonth,
 * because init builds the arrays those getters index.
 */
package com.weldaza.sdk.components.monthyearpicker;

import android.content.Context;
import android.widget.NumberPicker;

import com.weldaza.sdk.components.tranlsation.TranslationsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Presenter implements NumberPicker.OnValueChangeListener{
    private final String TITLE_YEAR_FULL = "title_year_full";
    private final String TITLE_MONTH_FULL = "title_month_full";
    private IPickerView pickerView;
    private String[] yearsArray;
    private String[] monthArray;
    private int selectedYear;
    private int selectedMonth;

    Presenter(IPickerView pickerView) {
        this.pickerView = pickerView;
        // Registering here makes this presenter the listener on both spinners; onValueChange tells
        // them apart by object identity.
        pickerView.setOnValueChanged(this);
    }


    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == pickerView.getMonthSpinner()) {
            // newVal is an index into the label arrays, because dateUpdate sets each spinner's
            // range to 0 to length minus 1.
            selectedMonth = newVal;
        } else if (picker == pickerView.getYearSpinner()) {
            selectedYear = newVal;
        }
        notifyDateChanged();
    }

    public interface OnDateChangedListener {
        void onDateChanged(String selectedYear, String selectedMonth);
    }

    private OnDateChangedListener onDateChangedListener;


    void init(String year, String month,
              OnDateChangedListener onDateChangedListener, Context context) {
        initSpinners(year, month, context);
        this.onDateChangedListener = onDateChangedListener;
    }

    /**
     * Year labels are the title followed by 30 years starting at the current one, so index 1 is
     * this year and index 30 is the year 29 ahead.
     */
    private void initSpinners(String defaultYear, String defaultMonth, Context context) {

        ArrayList<String> yearSet = new ArrayList<>();
        yearSet.add(TranslationsManager.getText(TITLE_YEAR_FULL,context));
        int countOfYears;
        int defaultYearNumber;
        Calendar calendar = Calendar.getInstance();
        int calendarYear = calendar.get(Calendar.YEAR);
        defaultYearNumber = 0;


        countOfYears = 30;

        String tempYear;
        for (int year = 0; year < countOfYears; year++) {
            tempYear = String.valueOf(calendarYear + year);
            yearSet.add(tempYear);
        }
        // A default year not in the list gives -1 and the title gives 0, and both select index 0.
        // Example: next year's string gives index 2.
        selectedYear = yearSet.indexOf(defaultYear);
            if (selectedYear <= 0) {
                selectedYear = defaultYearNumber;
            }
        yearsArray = yearSet.toArray(new String[0]);

        // The first entry is the title shown while no month is selected
        monthArray = new String[]{TranslationsManager.getText(TITLE_MONTH_FULL, context), "01", "02", "03", "04", "05", "06",
                "07", "08", "09", "10", "11", "12"};

        List<String> monthSet = Arrays.asList(monthArray);
        // The same rule applies to the month: "07" gives index 7, and any unlisted string gives 0,
        // the title.
        selectedMonth = monthSet.indexOf(defaultMonth);
        selectedMonth = ((selectedMonth > 0) ? selectedMonth : 0);


        // The listener is not stored until after this call returns, so loading the spinners
        // reports no change.
        pickerView.dateUpdate(PickerField.YEAR, yearsArray, selectedYear);
        pickerView.dateUpdate(PickerField.MONTH, monthArray, selectedMonth);
    }

    String getYear() {
        // Indexes the array directly and relies on selectedYear staying within the spinner's
        // range.
        return yearsArray[selectedYear];
    }

    String getMonth() {
        return monthArray[selectedMonth];
    }

    /**
     * Sends the current label strings, not the indexes, and does nothing before init has stored a
     * listener.
     */
    private void notifyDateChanged() {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getYear(), getMonth());
        }
    }
}
