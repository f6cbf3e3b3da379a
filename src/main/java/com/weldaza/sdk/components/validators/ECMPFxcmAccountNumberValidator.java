/*
 * Accepts zero to eleven digits, so empty text passes and twelve digits fail.
 */
package com.weldaza.sdk.components.validators;

import java.util.regex.Pattern;

public class ECMPFxcmAccountNumberValidator extends ECMPValidatorBase {

    private final String FXCM_ACCOUNT_REGEX = "^\\d{0,11}$";

    @Override
    public boolean isValid(String text) {
        return Pattern.matches(FXCM_ACCOUNT_REGEX, text);
    }
}
