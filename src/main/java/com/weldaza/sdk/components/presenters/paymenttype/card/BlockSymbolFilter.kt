/*
 * Rejects a typed or pasted chunk unless the pattern finds a match somewhere inside it.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Фильтрация ввода по регулярному выражению
 */
class BlockSymbolFilter(private val pattern: Pattern) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val blockPattern = pattern.matcher(source.subSequence(start, end))
        // find() matches anywhere, so with [0-9] pasting "a1" passes whole.
        if (!blockPattern.find()) {
            return ""
        }
        return source
    }
}
