/*
 * Binds the month and year NumberPickers from the dialog layout and implements IPickerView on
 * them. Presenter calls dateUpdate to load each spinner's labels and selected index. Presenter
 * also registers itself through setOnValueChanged as the one listener on both spinners.
 */
package com.weldaza.sdk.components.monthyearpicker;

import android.view.View;
import android.widget.NumberPicker;

import com.weldaza.sdk.R;

public class PickerView implements IPickerView{
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;

    PickerView(View view) {
        monthSpinner = view.findViewById(R.id.month);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values can only be picked, not typed.
        monthSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearSpinner = view.findViewById(R.id.year);
        yearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    }

    /**
     * The range 0 to length minus 1 is set before setValue, so the current index is within bounds.
     * The labels replace the numbers, and the wheel stops at both ends instead of wrapping.
     * Example: 13 month labels give indexes 0 to 12.
     */
    private void updateSpinner(String[] set, int curValue, NumberPicker numberPicker) {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(set.length - 1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(curValue);
        numberPicker.setDisplayedValues(set);
    }

    @Override
    public void setNumberOfMonth(int noOfMonth){
        // Changes only the upper index bound; the displayed labels and the lower bound stay as
        // they are.
        monthSpinner.setMaxValue(noOfMonth);
    }

    @Override
    public void dateUpdate(PickerField option, String[] displayedValues, int currentValue){
        switch (option) {
            case YEAR:
                updateSpinner(displayedValues, currentValue, yearSpinner);
                break;
            // MONTH falls through to default, which only breaks, so the month spinner is updated
            // once.
            case MONTH:
                updateSpinner(displayedValues, currentValue, monthSpinner);
            default:
                break;
        }
    }

    @Override
    public void setShortMonth(String[] months){
        monthSpinner.setDisplayedValues(months);
    }

    @Override
    public void setOnValueChanged(NumberPicker.OnValueChangeListener valueChangeListener){
        // One listener serves both spinners, so the listener must compare the picker passed to it
        // to tell them apart.
        monthSpinner.setOnValueChangedListener(valueChangeListener);
        yearSpinner.setOnValueChangedListener(valueChangeListener);
    }

    @Override
    public NumberPicker getMonthSpinner(){
        return this.monthSpinner;
    }

    @Override
    public NumberPicker getYearSpinner(){
        return this.yearSpinner;
    }

    @Override
    public void monthSetValue(int valueToSet){
        monthSpinner.setValue(valueToSet);
    }

    @Override
    public void yearSetValue(int valueToSet){
        yearSpinner.setValue(valueToSet);
    }


}
