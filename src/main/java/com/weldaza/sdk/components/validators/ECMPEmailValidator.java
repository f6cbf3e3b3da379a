package com.weldaza.sdk.components.validators;

import android.text.Editable;

import java.util.regex.Pattern;

public class ECMPEmailValidator extends ECMPValidatorBase {

    private final String EMAIL_REGEX = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
    private final int maxLength = 255;

    @Override
    public boolean isValid(String text) {
        return text.length() <= maxLength && Pattern.matches(EMAIL_REGEX, text);
    }

    /**
     * An address is incomplete while it is typed, so only the length is enforced here.
     */
    @Override
    public boolean canChangeText(Editable s) {
        return s.toString().length() <= maxLength || super.canChangeText(s);
    }
}
