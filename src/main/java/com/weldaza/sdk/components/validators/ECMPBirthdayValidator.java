package com.weldaza.sdk.components.validators;

import android.text.Editable;

/**
 * A dd-MM-yyyy date of birth, which must lie before today.
 */
public class ECMPBirthdayValidator extends ECMPDateValidatorBase {

    @Override
    public boolean isValid(String text) {
        return isValidDate(text);
    }

    /**
     * The date mask shapes the input, so any text may be typed.
     */
    @Override
    public boolean canChangeText(Editable s) {
        return true;
    }
}
