/*
 * Alert dialog where the user picks a month and year on two number pickers, and on OK hands the
 * chosen strings to an OnDateSetListener. The constructor builds a PickerView over the inflated
 * layout and a Presenter that fills both spinners. The Presenter reports each change back through
 * onDateChanged, which decides again whether OK may be pressed. onCreate runs the same check for
 * the initial selection and tints both buttons with the theme's primary tint color.
 */
package com.weldaza.sdk.components.monthyearpicker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;

import java.util.Calendar;

public class MonthYearPickerDialog extends AlertDialog implements OnClickListener, Presenter.OnDateChangedListener {

	private OnDateSetListener onDateSetListener;

	private static final String YEAR = "year";
	private static final String MONTH = "month";

	private String selectedMonth;
	private String selectedYear;
	private String title;

	private Presenter presenter;

	MonthYearPickerDialog(Context context,
						  String selectedYear, String selectedMonth,  OnDateSetListener listener) {
		// Theme 0 is passed on to AlertDialog, which then uses the context's default alert dialog
		// theme.
		this(context, 0, selectedYear, selectedMonth, listener);
	}

	private MonthYearPickerDialog(Context context, int theme,
								 String selectedYear, String selectedMonth, OnDateSetListener listener) {
		this(context, theme, selectedYear, selectedMonth, true, listener);
	}

	private MonthYearPickerDialog(Context context, int theme,
								 String selectedYear, String selectedMonth, boolean isDarkTheme, OnDateSetListener onDateSetListener) {
		super(context, theme);

		this.onDateSetListener = onDateSetListener;
		this.selectedMonth = selectedMonth;
		this.selectedYear = selectedYear;

		Context themeContext = getContext();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(themeContext).inflate(R.layout.ecmp_month_year_picker, null);

        // createTitle both stores and shows the title, so getTitle returns this single space until
        // it is changed.
        String tempTitle = " ";
		createTitle(tempTitle);

        this.setView(view);

		// Both buttons route to onClick in this class, and AlertDialog dismisses itself after
		// either button is clicked.
		setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);

        PickerView pickerView = new PickerView(view);
		presenter = new Presenter(pickerView);
		// init fills the spinners before it stores the listener, so the initial selection does not
		// call onDateChanged. onCreate handles that case instead, once the buttons exist.
		presenter.init(selectedYear,  selectedMonth, this, context);
	}

	public void createTitle(String chosenTitle) {
	    this.title = chosenTitle;
		setTitle(title);
	}

	public String getTitle() {
		return title;
	}

	public void onClick(
			@SuppressWarnings("unused") DialogInterface dialog,
			int which) {
		// OK reports the presenter's current year and month strings to the listener if one is set;
		// Cancel cancels the dialog.
		switch (which) {
			case BUTTON_POSITIVE:
				if (onDateSetListener != null) {
					onDateSetListener.onDateSet(presenter.getYear(),
                            presenter.getMonth());
				}
				break;
			case BUTTON_NEGATIVE:
				cancel();
				break;
		}
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		// The current selection is saved under the year and month keys.
		state.putString(YEAR, presenter.getYear());
		state.putString(MONTH, presenter.getMonth());
		return state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // getButton returns the buttons only after super.onCreate has built them, so the state
        // check and the tinting must come after that call.
        setButtonsStates(selectedYear, selectedMonth);

        int colorE = ThemeManager.getInstance().getTheme().primaryTintColor;
        ((AlertDialog) this).getButton(BUTTON_POSITIVE).setTextColor(colorE);
        ((AlertDialog) this).getButton(BUTTON_NEGATIVE).setTextColor(colorE);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// On restore the dialog closes instead of rebuilding the selection, so the saved year and
		// month are never read back here.
		dismiss();
	}

    @Override
    public void onDateChanged(String year, String month) {
        setButtonsStates(year, month);
    }

    // The confirm button is disabled until a year and a month are picked and the date is not in the past
    private void setButtonsStates(String year, String month) {
        Button updateButton = getButton(BUTTON_POSITIVE);
        // Example: if now is month 3 of year Y and the picked year is Y, month "02" gives 3 > 2
        // and disables OK, while "03" enables it. A year that does not parse becomes 0 and never
        // matches the current year.
        if(year.equals("Year") || month.equals("Month") || year.equals("") || month.equals("") ||
                (Calendar.getInstance().get(Calendar.YEAR) == getIntFromString(year) && (Calendar.getInstance().get(Calendar.MONTH)+1) > getIntFromString(month))
                ) {
            updateButton.setAlpha(0.5f);
            updateButton.setEnabled(false);
        } else {
            updateButton.setAlpha(1f);
            updateButton.setEnabled(true);
        }
    }

    /**
     * Returns 0 for any string that does not parse, such as a title entry, and never throws.
     */
    private int getIntFromString(String strNum) {
        int intNum = 0;
        try {
            intNum = Integer.parseInt(strNum);
        } catch (Exception ignore) {}
        return intNum;
    }

	/**
	 * Receives the picked year and month as the displayed strings, for example "07" for July.
	 */
	public interface OnDateSetListener {
		void onDateSet(String selectedYear, String selectedMonth);
	}

}
