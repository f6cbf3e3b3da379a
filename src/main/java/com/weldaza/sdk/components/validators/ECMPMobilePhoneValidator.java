/*
 * Accepts 4 to 24 digits, with the inherited digits-only input filter.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;

import java.util.regex.Pattern;

public class ECMPMobilePhoneValidator extends ECMPPhoneValidatorBase {

    private final String PHONE_REGEX = "^[0-9]{4,24}$";
    private final int maxLength = 24;
    private final int minLength = 4;

    @Override
    public boolean isValid(String text) {
        int length = text.length();
        return Pattern.matches(PHONE_REGEX, text) && length <= maxLength && length >= minLength;
    }

    @Override
    public boolean canChangeText(Editable s) {
        return s.toString().length() < maxLength || super.canChangeText(s);
    }
}
