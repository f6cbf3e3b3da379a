package ru.obrorio.flighttaxi.core.composeviews.phonenumber

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Shows the typed number ("+" and digits) grouped the way numbers of countryCode are written,
 * e.g. "+79001234567" as "+7 900 123-45-67".
 */
class PhoneNumberVisualTransformation(private val countryCode: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)
        var formatted = ""
        text.text.forEach { formatted = formatter.inputDigit(it) }

        // For each typed character, its position in the formatted text.
        val originalToTransformed = IntArray(text.length + 1)
        var transformedIndex = 0
        text.text.forEachIndexed { index, char ->
            while (transformedIndex < formatted.length && formatted[transformedIndex] != char) transformedIndex++
            originalToTransformed[index] = transformedIndex.coerceAtMost(formatted.length)
            if (transformedIndex < formatted.length) transformedIndex++
        }
        originalToTransformed[text.length] = formatted.length

        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                originalToTransformed[offset.coerceIn(0, text.length)]

            override fun transformedToOriginal(offset: Int): Int {
                val index = originalToTransformed.indexOfFirst { it >= offset }
                return if (index < 0) text.length else index
            }
        }
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
