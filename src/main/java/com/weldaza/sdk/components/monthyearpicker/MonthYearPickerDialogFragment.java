package com.weldaza.sdk.components.monthyearpicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the month/year picker as a dialog fragment, starting at the given month and year (either
 * may be empty).
 */
public class MonthYearPickerDialogFragment extends DialogFragment {

    private static final String MONTH_KEY = "month";
    private static final String YEAR_KEY = "year";
    private static final String TITLE_KEY = "title";

    private MonthYearPickerDialog.OnDateSetListener onDateSetListener;

    public static MonthYearPickerDialogFragment getInstance(String month, String year, @Nullable String title) {
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MONTH_KEY, month);
        bundle.putString(YEAR_KEY, year);
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        MonthYearPickerDialog dialog = new MonthYearPickerDialog(requireActivity(),
                arguments.getString(YEAR_KEY), arguments.getString(MONTH_KEY), onDateSetListener);
        String title = arguments.getString(TITLE_KEY);
        if (title != null) {
            dialog.createTitle(title);
        }
        return dialog;
    }
}
