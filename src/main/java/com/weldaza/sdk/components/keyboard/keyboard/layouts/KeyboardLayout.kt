package com.weldaza.sdk.components.keyboard.keyboard.layouts

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.keyboard.keyboard.controllers.KeyboardController

/**
 * A keyboard drawn as rows of keys; subclasses lay the rows out in createRows and each key passes
 * its stroke to the controller.
 */
abstract class KeyboardLayout(context: Context, private val controller: KeyboardController?) : LinearLayout(context) {

    internal var textSize: Float = 18f
    var showDoneButton: Boolean = true
    var hasNextFocus: Boolean = false

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    abstract fun createRows(): List<LinearLayout>

    /**
     * Builds the keys again, after showDoneButton or hasNextFocus changed.
     */
    fun createKeyboard() {
        removeAllViews()
        for (row in createRows()) {
            addView(row)
        }
    }

    fun createButton(text: String, percent: Float, number: Char): Button {
        val button = createKey(text, percent)
        button.setOnClickListener { controller?.onKeyStroke(number) }
        return button
    }

    fun createButton(text: String, percent: Float, key: KeyboardController.SpecialKey): Button {
        val button = createKey(text, percent)
        button.setOnClickListener { controller?.onKeyStroke(key) }
        return button
    }

    fun createRow(buttons: List<View>): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER
        row.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        for (button in buttons) {
            row.addView(button)
        }
        return row
    }

    private fun createKey(text: String, percent: Float): Button {
        val button = Button(context)
        button.text = text
        button.isAllCaps = false
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        button.setTextColor(ThemeManager.getInstance().theme.secureKeyboardTextColor)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, percent)
        return button
    }
}
