/*
 * Contract for field validators: a validity check, edit correction, an optional input filter and
 * text formatting.
 */
package com.weldaza.sdk.components.validators;

import android.text.Editable;
import android.text.InputFilter;

public interface ECMPValidatorInterface {

    boolean isValid(String text);

    boolean canChangeText(Editable s);

    InputFilter getInputFilter();

    String getFormattedText(Editable s);
}
