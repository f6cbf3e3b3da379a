/*
 * isValid is inherited and always true, so canChangeText returns true at any length.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;

public class ECMPSSNValidator extends ECMPValidatorBase {

    private final int maxLength = 4;

    public ECMPSSNValidator() {
    }


    @Override
    public boolean canChangeText(Editable s) {
        return s.toString().length() < maxLength || super.canChangeText(s);
    }
}
