/*
 * Default validator: any text is valid, there is no input filter, and text is returned
 * unformatted. canChangeText keeps empty or valid text; otherwise it deletes the last character
 * and returns false.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;
import android.text.InputFilter;

public class ECMPValidatorBase implements ECMPValidatorInterface {

    @Override
    public boolean isValid(String text) {
        return true;
    }

    @Override
    public boolean canChangeText(Editable s) {
        String text = s.toString();
        int length = text.length();
        if (length == 0) {
            return true;
        }
        // Calls the subclass's isValid, which is how each validator plugs its rule into edit
        // correction.
        if (isValid(text)) {
            return true;
        }
        // Only one character is removed, e.g. invalid "abc" becomes "ab" even if that is still
        // invalid.
        s.delete(length - 1, length);
        return false;
    }

    @Override
    public InputFilter getInputFilter() {
        return null;
    }

    @Override
    public String getFormattedText(Editable s) {
        return s.toString();
    }

}
