/*
 * Accepts one to three digits, e.g. "0" or "999"; empty text and "1000" fail.
 */
package com.weldaza.sdk.components.validators;

import java.util.regex.Pattern;

public class ECMPMinAgeValidator extends ECMPValidatorBase {

    private final String MIN_AGE_REGEX = "^\\d{1,3}$";

    @Override
    public boolean isValid(String text) {
        return Pattern.matches(MIN_AGE_REGEX, text);
    }
}
