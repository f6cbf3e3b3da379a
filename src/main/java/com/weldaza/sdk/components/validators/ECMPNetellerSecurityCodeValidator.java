/*
 * Accepts exactly six digits. It extends the plain base, so no input filter is supplied.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;

import java.util.regex.Pattern;

public class ECMPNetellerSecurityCodeValidator extends ECMPValidatorBase {

    private final String PHONE_REGEX = "^[0-9]{6}$";
    private final int maxLength = 6;
    private final int minLength = 6;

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
