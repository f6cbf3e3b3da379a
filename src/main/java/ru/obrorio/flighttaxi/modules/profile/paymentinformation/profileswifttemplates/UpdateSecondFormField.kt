/*
 * Handles text changes from the second form field. Each value replaces address in a copy of the
 * form state, so every other field is kept.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.runtime.MutableState

internal class UpdateSecondFormField(
    private val formState: MutableState<SwiftTemplatesState>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        formState.value = formState.value.copy(
            address = value
        )
    }
}
