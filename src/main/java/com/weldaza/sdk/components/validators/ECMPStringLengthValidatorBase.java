/*
 * Shared helper: text passes when its length is at most maxLength.
 */
package com.weldaza.sdk.components.validators;

class ECMPStringLengthValidatorBase extends ECMPValidatorBase {

    boolean validateLength(int maxLength, String text) {
        return text.length() <= maxLength;
    }
}
