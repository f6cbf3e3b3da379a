/*
 * Continue click handler that passes the shared phone number to onContinue only while the
 * button-enabled state is true; otherwise clicks do nothing.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ContinueAction(
    private val buttonEnabled: MutableState<Boolean>,
    private val onContinue: (phoneNumber: String) -> Unit,
    private val phoneNumber: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        if (buttonEnabled.value) onContinue(phoneNumber.element)
    }
}
