/*
 * Accepts any text of at most 15 characters, empty included.
 */
package com.weldaza.sdk.components.validators;

public class ECMPString15Validator extends ECMPStringLengthValidatorBase {

    private final int maxLength = 15;

    @Override
    public boolean isValid(String text) {
        return validateLength(maxLength, text);
    }
}
