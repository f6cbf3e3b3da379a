/*
 * Accepts text that parses as an int above zero; zero, negatives, non-numbers and out-of-range
 * values fail.
 */
package com.weldaza.sdk.components.validators;

public class ECMPAboveZeroValidator extends ECMPValidatorBase {

    @Override
    public boolean isValid(String text) {

        try {
            if (Integer.parseInt(text) > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
