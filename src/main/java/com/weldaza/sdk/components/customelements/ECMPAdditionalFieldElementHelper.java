/*
 * Provides the shared pieces behind additional-field form elements: a themed spinner adapter and a
 * text watcher. The adapter renders each item twice, once for the closed spinner and once for each
 * row of the open list, and both paths recycle views and apply the same theme colours through
 * setupThemeSpinner. The text watcher connects an EditText to an ECMPAdditionalField. After each
 * edit it asks the field whether the text is acceptable, formats it, stores it on the field, and
 * then notifies the callback.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;

class ECMPAdditionalFieldElementHelper {

    /**
     * The adapter is built with the closed-state layout and text id. Both overrides still inflate
     * their own layouts, so those layouts decide what is shown.
     */
    static ArrayAdapter<String> getAdapterForDropDown(final Context context, String[] dropdownValues) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context, R.layout.ecmp_simple_spinner_item,
                R.id.text1, dropdownValues) {

            // Affects default (closed) state of the spinner
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String item = getItem(position);
                // A new view is inflated only when the spinner offers no recycled one. Otherwise
                // the recycled view is refilled with the text for this position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.ecmp_simple_spinner_item, parent, false);
                }

                TextView label = (TextView) convertView.findViewById(R.id.text1);
                if (label != null) {
                    label.setText(item);
                }
                // This runs even when the label lookup failed, because setupThemeSpinner ignores a
                // null view.
                setupThemeSpinner(label);

                return convertView;
            }

            // Affects opened state of the spinner
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.ecmp_simple_dropdown_item_line,
                            parent, false);
                }

                // The open list uses a separate row layout and text id, so its rows can look
                // different from the closed spinner.
                TextView textView = (TextView) convertView.findViewById(R.id.dropdown_item_line);
                if (textView != null) {
                    textView.setText(getItem(position));
                    setupThemeSpinner(textView);
                }
                return convertView;
            }
        };

        return adapter;
    }

    /**
     * The fields are coloured from whichever theme ThemeManager holds at call time. Changing the
     * theme later does not recolour rows that are already shown.
     */
    static void setupThemeSpinner(TextView view) {
        if (view != null) {
            view.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);
            view.setBackgroundColor(ThemeManager.getInstance().getTheme().fullScreenBackgroundColor);
        }
    }

    static TextWatcher getTextWatcher(final ECMPAdditionalField additionalField, final ECMPAdditionalFieldElement.ECMPAdditionalFieldCallback additionalFieldCallback) {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (additionalField != null) {
                    // If the field rejects the text, the method returns early, so neither the
                    // stored value nor the callback changes. With a null field, the callback is
                    // still fired.
                    if (!additionalField.canChangeText(s)) {
                        return;
                    }
                    // The value is formatted before it is stored, so the field keeps the formatted
                    // text rather than the raw characters typed.
                    String value = additionalField.getFormattedText(s);
                    additionalField.setValue(value);
                }
                if (additionalFieldCallback != null) {
                    additionalFieldCallback.valueDidChange();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        };
    }
}
