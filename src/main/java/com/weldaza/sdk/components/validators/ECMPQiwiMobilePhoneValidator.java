/*
 * Accepts 1 to 15 digits with the digits-only filter.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;

import java.util.regex.Pattern;

public class ECMPQiwiMobilePhoneValidator extends ECMPPhoneValidatorBase {

    private final String PHONE_REGEX = "^[0-9]{1,24}$";
    private final int maxLength = 15;
    private final int minLength = 1;

    @Override
    public boolean isValid(String text) {
        int length = text.length();
        if (Pattern.matches(PHONE_REGEX, text)) {
            // The regex admits up to 24 digits, but this 15-character cap makes 16 to 24 digits
            // fail.
            if (length <= maxLength && length >= minLength) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canChangeText(Editable s) {
        return s.toString().length() < maxLength || super.canChangeText(s);
    }
}
