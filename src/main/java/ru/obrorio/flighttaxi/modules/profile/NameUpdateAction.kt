/*
 * Hands the current text of the name field to onUpdate, reading it at call time so the latest edit
 * is sent.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class NameUpdateAction(
    private val onUpdate: (String) -> Unit,
    private val nameValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        onUpdate.invoke(nameValueState.value.text)
    }
}
