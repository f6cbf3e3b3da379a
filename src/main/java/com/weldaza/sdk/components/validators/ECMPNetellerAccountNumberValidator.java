package com.weldaza.sdk.components.validators;

import android.text.Editable;

import java.util.regex.Pattern;

/**
 * A Neteller account is a 12-digit phone number or an email address.
 */
public class ECMPNetellerAccountNumberValidator extends ECMPValidatorBase {

    private final String PHONE_REGEX = "^[0-9]{12}$";
    private final int maxLength = 255;
    private final ECMPEmailValidator emailValidator = new ECMPEmailValidator();

    @Override
    public boolean isValid(String text) {
        return Pattern.matches(PHONE_REGEX, text) || emailValidator.isValid(text);
    }

    @Override
    public boolean canChangeText(Editable s) {
        return s.toString().length() <= maxLength || super.canChangeText(s);
    }
}
