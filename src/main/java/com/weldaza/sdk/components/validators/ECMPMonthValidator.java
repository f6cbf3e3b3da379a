/*
 * Accepts integers 1 to 12; parseInt allows a plus sign or leading zeros, so "+3" and "03" pass.
 */
package com.weldaza.sdk.components.validators;

public class ECMPMonthValidator extends ECMPValidatorBase {

    @Override
    public boolean isValid(String text) {

        try {
            int month = Integer.parseInt(text);
            return month > 0 && month <= 12;
        } catch (Exception e) {
        }
        return false;
    }
}
