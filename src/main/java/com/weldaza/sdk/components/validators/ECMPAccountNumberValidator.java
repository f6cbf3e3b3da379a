/*
 * Accepts 1 to 15 digits and inherits a digits-only input filter.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;

import java.util.regex.Pattern;

public class ECMPAccountNumberValidator extends ECMPPhoneValidatorBase {

    private final String PHONE_REGEX = "^[0-9]{1,15}$";
    private final int maxLength = 15;
    private final int minLength = 1;

    @Override
    public boolean isValid(String text) {
        int length = text.length();
        if (Pattern.matches(PHONE_REGEX, text)) {
            // The regex already limits length to 1–15, so this check never changes the result.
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
