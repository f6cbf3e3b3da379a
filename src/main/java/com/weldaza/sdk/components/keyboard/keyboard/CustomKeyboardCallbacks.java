/*
 * Tells a listener when a field's focus changes and when the custom keyboard shows or hides.
 */
package com.weldaza.sdk.components.keyboard.keyboard;

import android.widget.EditText;

public interface CustomKeyboardCallbacks {
    public void onFieldFocusChange(EditText field, boolean hasFocus);
    public void onKeyboardStateChange(boolean isVisible);
}
