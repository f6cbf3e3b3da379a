/*
 * Accepts exactly four digits, so "0000" passes while "24" and "20245" fail.
 */
package com.weldaza.sdk.components.validators;

import java.util.regex.Pattern;

public class ECMPYearValidator extends ECMPValidatorBase {

    private final String PATTERN_YEAR = "^\\d{4}$";

    @Override
    public boolean isValid(String text) {
        return Pattern.matches(PATTERN_YEAR, text);
    }
}
