/*
 * Clears the name field by writing a copy of the shared state's value with empty text, which
 * readers of that state observe.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class ClearNameAction(private val state: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        state.value = state.value.copy(text = "")
    }
}
