package com.weldaza.sdk.components.keyboard.keyboard.controllers

import android.view.View
import android.widget.EditText

/**
 * Applies key strokes of a custom keyboard to its field: characters go in at the cursor, BACKSPACE
 * removes before it, NEXT moves the focus on and DONE calls onDone.
 */
open class KeyboardController(private val inputText: EditText, private val onDone: () -> Unit) {

    enum class SpecialKey {
        BACKSPACE,
        NEXT,
        DONE
    }

    open fun onKeyStroke(c: Char) {
        val editable = inputText.text
        val start = Math.max(inputText.selectionStart, 0)
        val end = Math.max(inputText.selectionEnd, 0)
        editable.replace(Math.min(start, end), Math.max(start, end), c.toString())
    }

    open fun onKeyStroke(key: SpecialKey) {
        when (key) {
            SpecialKey.BACKSPACE -> {
                val editable = inputText.text
                val start = Math.max(inputText.selectionStart, 0)
                val end = Math.max(inputText.selectionEnd, 0)
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end))
                } else if (start > 0) {
                    editable.delete(start - 1, start)
                }
            }
            SpecialKey.NEXT -> inputText.focusSearch(View.FOCUS_FORWARD)?.requestFocus()
            SpecialKey.DONE -> onDone()
        }
    }

    /**
     * Whether NEXT has a field to move to.
     */
    fun hasNextFocus(): Boolean = inputText.focusSearch(View.FOCUS_FORWARD) is EditText
}
