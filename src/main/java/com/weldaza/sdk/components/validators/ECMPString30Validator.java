/*
 * Accepts any text of at most 30 characters, empty included.
 */
package com.weldaza.sdk.components.validators;

public class ECMPString30Validator extends ECMPStringLengthValidatorBase {

    private final int maxLength = 30;

    @Override
    public boolean isValid(String text) {
        return validateLength(maxLength, text);
    }
}
