/*
 * Stores each new TextFieldValue from the name field into the shared state, keeping its text and
 * selection together.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class NameValueUpdate(
    private val nameValueState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        nameValueState.value = value
    }
}
