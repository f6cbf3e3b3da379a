// Stand-in for MaskedTextChangedListener of com.redmadrobot:input-mask-android, an outside library
// that the registry doesn't serve. Only what the code calls: Companion.installOn with affine formats,
// an affinity strategy and a value listener.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * Keeps an EditText's text in the shape of a mask and reports each change. A mask is read as in the
 * library: inside `[]`, `0` is a required digit, `9` an optional digit, `A`/`a` a required/optional
 * letter, `_`/`-` a required/optional letter or digit; characters outside brackets are fixed and are
 * not part of the extracted value; `{}` holds fixed characters that are. Among the primary and the
 * affine formats, the one with the best affinity to the typed text is used (the primary on a tie).
 */
class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val editText: EditText,
    private val valueListener: ValueListener?,
) : TextWatcher {

    fun interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, formattedValue: String, extractedValue: String)
    }

    private class Result(val formatted: String, val extracted: String, val complete: Boolean)

    private var applying = false
    private var deleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deleting = count > 0 && after == 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (applying || s == null) return
        val text = s.toString()
        val result = pickMask(text).let { apply(it, text, autocomplete = !deleting) }
        if (result.formatted != text) {
            applying = true
            val cursorAtEnd = editText.selectionEnd < 0 || editText.selectionEnd >= text.length
            val cursor = if (cursorAtEnd) result.formatted.length else editText.selectionEnd.coerceAtMost(result.formatted.length)
            s.replace(0, s.length, result.formatted)
            editText.setSelection(cursor.coerceAtMost(editText.text.length))
            applying = false
        }
        valueListener?.onTextChanged(result.complete, result.formatted, result.extracted)
    }

    private fun pickMask(text: String): String {
        var best = primaryFormat
        var bestAffinity = affinityCalculationStrategy.calculateAffinity(text, apply(primaryFormat, text, false).formatted)
        for (format in affineFormats) {
            val affinity = affinityCalculationStrategy.calculateAffinity(text, apply(format, text, false).formatted)
            if (affinity > bestAffinity) {
                best = format
                bestAffinity = affinity
            }
        }
        return best
    }

    private sealed class Slot {
        class Value(val mandatory: Boolean, val accepts: (Char) -> Boolean) : Slot()
        class Fixed(val char: Char, val extracted: Boolean) : Slot()
    }

    private fun parse(format: String): List<Slot> {
        val slots = ArrayList<Slot>()
        var mode = ' '
        for (c in format) {
            when {
                mode == ' ' && (c == '[' || c == '{') -> mode = c
                mode == '[' && c == ']' || mode == '{' && c == '}' -> mode = ' '
                mode == '[' -> slots += when (c) {
                    '0' -> Slot.Value(true, Char::isDigit)
                    '9' -> Slot.Value(false, Char::isDigit)
                    'A' -> Slot.Value(true, Char::isLetter)
                    'a' -> Slot.Value(false, Char::isLetter)
                    '_' -> Slot.Value(true, Char::isLetterOrDigit)
                    '-' -> Slot.Value(false, Char::isLetterOrDigit)
                    else -> Slot.Fixed(c, true)
                }
                mode == '{' -> slots += Slot.Fixed(c, true)
                else -> slots += Slot.Fixed(c, false)
            }
        }
        return slots
    }

    private fun apply(format: String, text: String, autocomplete: Boolean): Result {
        val slots = parse(format)
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var s = 0
        while (s < slots.size) {
            val slot = slots[s]
            if (i >= text.length) {
                // Out of input: fixed characters right after the typed ones are added only while typing.
                if (autocomplete && slot is Slot.Fixed && formatted.isNotEmpty()) {
                    formatted.append(slot.char)
                    if (slot.extracted) extracted.append(slot.char)
                    s++
                    continue
                }
                break
            }
            val c = text[i]
            when (slot) {
                is Slot.Fixed -> {
                    formatted.append(slot.char)
                    if (slot.extracted) extracted.append(slot.char)
                    if (c == slot.char) i++
                    s++
                }
                is Slot.Value -> when {
                    slot.accepts(c) -> {
                        formatted.append(c)
                        extracted.append(c)
                        i++
                        s++
                    }
                    !slot.mandatory -> s++
                    else -> i++
                }
            }
        }
        val complete = slots.drop(s).none { it is Slot.Value && it.mandatory }
        return Result(formatted.toString(), extracted.toString(), complete)
    }

    companion object {
        /** Makes a listener for [editText], adds it as the text's watcher, and returns it. */
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String>,
            affinityCalculationStrategy: AffinityCalculationStrategy,
            valueListener: ValueListener?,
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, affineFormats, affinityCalculationStrategy, editText, valueListener)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
