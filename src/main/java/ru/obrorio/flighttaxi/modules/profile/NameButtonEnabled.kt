/*
 * Returns true while the name field is empty or still equals initialValue, and false once it holds
 * a different non-empty name.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class NameButtonEnabled(
    private val nameValueState: MutableState<TextFieldValue>,
    private val initialValue: String,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return nameValueState.value.text.isEmpty() || nameValueState.value.text == initialValue
    }
}
