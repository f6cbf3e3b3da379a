/*
 * Supplies an input filter that drops an insertion whose first character is not a digit; returning
 * null keeps it. Only that first character is checked.
 */
package com.weldaza.sdk.components.validators;

import android.text.InputFilter;

public class ECMPPhoneValidatorBase extends ECMPValidatorBase {

    @Override
    public InputFilter getInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            if (source.length() > 0 && !Character.isDigit(source.charAt(0))) {
                return "";
            }
            return null;
        };
    }
}
