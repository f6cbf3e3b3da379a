/*
 * Accepts any text of at most 50 characters, empty text included.
 */
package com.weldaza.sdk.components.validators;

public class ECMPAvsStreetAddressValidator extends ECMPStringLengthValidatorBase {

    private final int maxLength = 50;

    @Override
    public boolean isValid(String text) {
        return validateLength(maxLength, text);
    }
}
