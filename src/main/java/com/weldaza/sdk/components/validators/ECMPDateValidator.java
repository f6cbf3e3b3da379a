package com.weldaza.sdk.components.validators;

import android.text.Editable;

/**
 * A dd-MM-yyyy date before today.
 */
public class ECMPDateValidator extends ECMPDateValidatorBase {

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
