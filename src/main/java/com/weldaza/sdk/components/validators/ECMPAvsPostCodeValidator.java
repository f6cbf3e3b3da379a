/*
 * Accepts letters, digits and spaces, at most 9 characters. Empty text fails because the regex
 * needs one character.
 */
package com.weldaza.sdk.components.validators;

import java.util.regex.Pattern;

public class ECMPAvsPostCodeValidator extends ECMPValidatorBase {

    private final String CLARIFICATION_ZIP_REGEX = "^[A-Za-z0-9 ]+$";
    private final int maxLength = 9;

    @Override
    public boolean isValid(String text) {
        int length = text.length();
        if (Pattern.matches(CLARIFICATION_ZIP_REGEX, text)) {
            if (length <= maxLength) {
                return true;
            }
        }
        return false;
    }
}
