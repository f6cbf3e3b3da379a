/*
 * Builds a white, full-width text field 80 dp tall, with 15 dp padding on every side, 18 dp text,
 * a light gray hint and text anchored top-left, then passes it to
 * ComponentUtils.configureTextField with a 25-character limit.
 */
package com.weldaza.sdk.components.keyboard.textFields

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import com.weldaza.sdk.components.keyboard.keyboard.CustomKeyboardView
import com.weldaza.sdk.components.keyboard.utilities.ComponentUtils

/**
 * Custom [EditText] implementation.
 *
 * @param context The context to be used to access resources,
 * system services, and other context-dependent data.
 *
 * @see [CustomKeyboardView.KeyboardType]
 */
class CustomTextField(context: Context) : EditText(context) {
    companion object {
        const val DEFAULT_TEXT_SIZE: Float = 18f
        const val DEFAULT_MAX_CHARS = 25
    }

    /**
     * Defaults to QWERTY; nothing in this class reads it, so its effect comes from whatever code
     * attaches a keyboard.
     */
    var keyboardType: CustomKeyboardView.KeyboardType = CustomKeyboardView.KeyboardType.QWERTY

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ComponentUtils.dpToPx(context, 80)
        )

        val padding = ComponentUtils.dpToPx(context, 15)
        setPadding(padding, padding, padding, padding)
        // DIP units do not follow the user's font scale setting, unlike SP.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE)
        setBackgroundColor(Color.WHITE)
        setHintTextColor(Color.LTGRAY)
        gravity = Gravity.TOP or Gravity.START

        // Called after the setup above, so any property it also sets wins.
        ComponentUtils.configureTextField(this, true, DEFAULT_MAX_CHARS)
    }
}
