/*
 * View side of the month-year picker that Presenter drives: it loads labels and an index into the
 * spinner a PickerField names, sets values, and sends spinner changes to one listener.
 */
package com.weldaza.sdk.components.monthyearpicker;

import android.widget.NumberPicker;

public interface IPickerView {

    void setNumberOfMonth(int noOfMonth);

    void dateUpdate(PickerField field, String[] displayedValues, int currentValue);

    void setShortMonth(String[] months);

    void setOnValueChanged(NumberPicker.OnValueChangeListener valueChangeListener);

    NumberPicker getMonthSpinner();

    NumberPicker getYearSpinner();

    void monthSetValue(int valueToSet);

    void yearSetValue(int valueToSet);
}
